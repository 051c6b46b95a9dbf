/*
 * Click handler for the change-signer icon that checks connectivity first. With no network it
 * shows the message dialog and the picker is not opened; otherwise the row opens its signer
 * picker.
 */
package com.jalrolix.voffice.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;

class SignClickListener implements View.OnClickListener {

    final Activity activity;
    final SignerItemView owner;

    SignClickListener(SignerItemView owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtils2.isNetworkAvailable(this.activity)) {
            DialogUtils.showMessageDialog(-1, "", (Context) this.activity);
        } else {
            owner.showSignDialog();
        }
    }
}
