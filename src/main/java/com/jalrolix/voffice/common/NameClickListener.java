/*
 * Click handler for a signer's name: it searches contacts for the caption text captured when the
 * row was built, not for the "order. id" text that the name view displays.
 */
package com.jalrolix.voffice.common;

import android.app.Activity;
import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;

class NameClickListener implements View.OnClickListener {

    final Activity activity;
    final String text;
    final SignerItemView owner;

    NameClickListener(SignerItemView owner, Activity activity, String text) {
        this.owner = owner;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        AppUtils2.searchContacts(this.activity, this.text);
    }
}
