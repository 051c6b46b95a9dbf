/*
 * Clears the activity's dialogOpen flag when a dialog is dismissed. DocumentItemClickListener
 * checks this flag before handling taps.
 */
package com.jalrolix.voffice.document.detail;

import android.content.DialogInterface;

class DialogDismissResetListener implements DialogInterface.OnDismissListener {

    final DocumentDetailActivity activity;

    DialogDismissResetListener(DocumentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.dialogOpen = false;
    }
}
