package com.jalrolix.voffice.documentsign.detail;

import android.content.DialogInterface;

/**
 * Clears resetFlag when the dialog is cancelled.
 */
class OnCancelResetFlagListener implements DialogInterface.OnCancelListener {
    final DocumentRejectDetailActivity activity;

    OnCancelResetFlagListener(DocumentRejectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.resetFlag = false;
    }
}
