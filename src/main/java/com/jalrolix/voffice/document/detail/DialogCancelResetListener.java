/*
 * Clears the activity's dialogOpen flag when a dialog is cancelled. DocumentItemClickListener
 * checks this flag before handling taps.
 */
package com.jalrolix.voffice.document.detail;

import android.content.DialogInterface;

class DialogCancelResetListener implements DialogInterface.OnCancelListener {

    final DocumentDetailActivity activity;

    DialogCancelResetListener(DocumentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.dialogOpen = false;
    }
}
