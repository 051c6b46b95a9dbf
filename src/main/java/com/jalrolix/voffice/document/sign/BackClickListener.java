/*
 * Sends the top bar's back button to the host activity's onBackPressed, so it acts like the system
 * back key.
 */
package com.jalrolix.voffice.document.sign;

import android.view.View;

/** Back button of the top bar. */
class BackClickListener implements View.OnClickListener {

    final ElectronicSignFragment owner;

    BackClickListener(ElectronicSignFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.onBackPressed();
    }
}
