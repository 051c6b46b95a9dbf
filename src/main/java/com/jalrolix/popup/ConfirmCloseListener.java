/*
 * Click handler for ConfirmDialog's close button; it dismisses the dialog and clears its
 * reference.
 */
package com.jalrolix.popup;

import android.view.View;

class ConfirmCloseListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    ConfirmCloseListener(ConfirmDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
