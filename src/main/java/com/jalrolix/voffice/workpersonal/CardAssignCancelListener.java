/*
 * Cancel handler of CardAssignActivity's loading dialog.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.DialogInterface;

/**
 * The loading dialog was cancelled: a running export is dropped.
 */
class CardAssignCancelListener implements DialogInterface.OnCancelListener {
    final CardAssignActivity activity;

    CardAssignCancelListener(CardAssignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels exportRequest with interruption allowed and clears the field, so a later cancel
        // finds nothing to stop. A null or already cancelled request is left as it is.
        if (activity.exportRequest != null && !activity.exportRequest.isCancelled()) {
            activity.exportRequest.cancel(true);
            activity.exportRequest = null;
        }
    }
}
