/*
 * Click listener that closes the RejectTaskDialog by reading its package-private dialog field
 * directly, so show must have run first.
 */
package com.jalrolix.voffice.workpersonal.approve;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final RejectTaskDialog dialog;

    DismissClickListener(RejectTaskDialog rejectTaskDialog) {
        super();
        this.dialog = rejectTaskDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dialog.dismiss();
    }
}
