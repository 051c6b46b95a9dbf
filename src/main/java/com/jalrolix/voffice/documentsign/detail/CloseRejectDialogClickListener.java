/*
 * Close button of the reject dialog: finishes the activity, dismisses the dialog and clears
 * rejectDialogShown so the activity no longer treats the dialog as open.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.app.Dialog;
import android.view.View;

class CloseRejectDialogClickListener implements View.OnClickListener {
    final DocumentRejectDetailActivity activity;
    final Dialog dialog;

    CloseRejectDialogClickListener(DocumentRejectDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        dialog.dismiss();
        activity.rejectDialogShown = false;
    }
}
