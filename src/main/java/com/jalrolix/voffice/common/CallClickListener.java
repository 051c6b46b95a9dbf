/*
 * Click handler that dials the owning row's phone field; the number is read when the icon is
 * tapped, so the value stored by the row's latest createItemView call is used.
 */
package com.jalrolix.voffice.common;

import android.app.Activity;
import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;

class CallClickListener implements View.OnClickListener {

    final Activity activity;
    final SignerItemView owner;

    CallClickListener(SignerItemView owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils2.callNumber(this.activity, this.owner.phone);
    }
}
