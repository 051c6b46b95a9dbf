/*
 * Handles the user-list popup's back arrow by closing the shared static popup dialog, if one
 * exists.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final DetailDialogs owner;

    BackClickListener(DetailDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DetailDialogs.dismissPopupDialog();
    }
}
