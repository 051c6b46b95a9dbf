/*
 * Cancel hook for a dialog tied to the reject detail activity. It leaves the activity's
 * groupLoading flag false.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.content.DialogInterface;

/**
 * Clears the group-loading flag when the dialog is cancelled.
 */
class OnCancelResetFlagListener implements DialogInterface.OnCancelListener {
    final DocumentRejectDetailActivity activity;

    OnCancelResetFlagListener(DocumentRejectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs only on cancel, such as Back or a touch outside. A plain dismiss() from code does
        // not call cancel listeners.
        activity.groupLoading = false;
    }
}
