/*
 * Click handler for a signer row's mail icon: it hands the signer's sort key, the role text and
 * the row position to the app's mail helper.
 */
package com.jalrolix.voffice.common;

import android.app.Activity;
import android.view.View;

import com.jalrolix.model.ItemInfo;
import com.jalrolix.voffice.utils.AppUtils2;

class MailClickListener implements View.OnClickListener {

    final Activity activity;
    final SignerItemView owner;
    final ItemInfo signer;
    final String text;
    final int position;

    MailClickListener(SignerItemView owner, Activity activity, ItemInfo signer, String text, int position) {
        this.owner = owner;
        this.activity = activity;
        this.signer = signer;
        this.text = text;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The row attaches this listener even when the sort key is empty; in that case it only
        // greys the icon.
        AppUtils2.sendMailBySubjectType(this.activity, this.signer.getSortKey(), this.text, this.position);
    }
}
