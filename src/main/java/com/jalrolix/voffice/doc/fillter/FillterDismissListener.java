/*
 * Re-shows the host activity's addUserDialog whenever the dialog this listener is attached to is
 * dismissed, provided addUserDialog exists and is not already on screen.
 */
package com.jalrolix.voffice.doc.fillter;

import android.content.DialogInterface;

class FillterDismissListener implements DialogInterface.OnDismissListener {
    final FillterDocActivity activity;

    FillterDismissListener(FillterDocActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (this.activity.addUserDialog != null && !this.activity.addUserDialog.isShowing()) {
            this.activity.addUserDialog.show();
        }
    }
}
