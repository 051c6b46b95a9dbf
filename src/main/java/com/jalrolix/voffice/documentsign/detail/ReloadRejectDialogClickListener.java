/*
 * Reload button of the reject dialog: it does nothing until rejectReloadEnabled is set, then
 * dismisses the dialog, clears rejectDialogShown and requests the text detail for textId again.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.app.Dialog;
import android.view.View;

class ReloadRejectDialogClickListener implements View.OnClickListener {
    final DocumentRejectDetailActivity activity;
    final Dialog dialog;

    ReloadRejectDialogClickListener(DocumentRejectDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Taps that come before the flag is set leave the dialog open and send no request.
        if (!activity.rejectReloadEnabled) {
            return;
        }
        dialog.dismiss();
        activity.rejectDialogShown = false;
        activity.loadTextDetail(activity.textId);
    }
}
