/*
 * Leaves cancelling to the dialog's default behaviour.
 */
package com.jalrolix.voffice.work.request.detail;

import android.content.DialogInterface;

/**
 * Cancel hook for the progress dialog of the request screen. It takes no action.
 */
class NewRequestCancelListener implements DialogInterface.OnCancelListener {
    final NewRequestActivity owner;

    NewRequestCancelListener(NewRequestActivity activity) {
        owner = activity;
    }

    /**
     * Cancelling still closes the dialog; no extra work runs.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
