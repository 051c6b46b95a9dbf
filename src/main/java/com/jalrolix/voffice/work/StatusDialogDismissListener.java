/*
 * Touches only pendingRefresh and leaves the status selection and the lists to the click
 * listeners. The flag is cleared the same way whatever closed the dialog.
 */
package com.jalrolix.voffice.work;

import android.content.DialogInterface;

/**
 * Clears the owner's pendingRefresh flag when the status dialog closes, so the spans open it again.
 */
class StatusDialogDismissListener implements DialogInterface.OnDismissListener {
    final UnitsAssignedFragment owner;

    StatusDialogDismissListener(UnitsAssignedFragment owner) {
        super();
        this.owner = owner;
    }

    public void onDismiss(DialogInterface dialog) {
        this.owner.pendingRefresh = false;
    }
}
