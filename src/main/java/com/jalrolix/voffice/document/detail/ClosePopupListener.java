/*
 * Handles the popup's close button by closing the shared static popup dialog; nothing happens if
 * none was created.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

class ClosePopupListener implements View.OnClickListener {
    final DetailDialogs owner;

    ClosePopupListener(DetailDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DetailDialogs.dismissPopupDialog();
    }
}
