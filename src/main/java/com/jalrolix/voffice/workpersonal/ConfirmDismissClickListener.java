/*
 * Button handler for a confirm dialog that keeps the dialog it belongs to and hands the actual
 * cancellation to the activity.
 */
package com.jalrolix.voffice.workpersonal;

import android.app.Dialog;
import android.view.View;

/**
 * Confirms the cancel: closes the dialog first, then cancels the signed task file.
 */
class ConfirmDismissClickListener implements View.OnClickListener {
    final CardAssignActivity activity;
    final Dialog dialog;

    ConfirmDismissClickListener(CardAssignActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before cancelSignedFile runs, so anything that call shows
        // appears with the dialog already closed.
        dialog.dismiss();
        activity.cancelSignedFile();
    }
}
