/*
 * When its dialog is cancelled, stops the activity's export request if one is still running,
 * interrupting it, and clears the field.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.DialogInterface;

class RatingWorkCancelListener implements
        DialogInterface.OnCancelListener {

    private final RatingWorkActivity activity;

    RatingWorkCancelListener(RatingWorkActivity ratingWorkActivity) {
        this.activity = ratingWorkActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The null and isCancelled checks skip the cancel when there is no request or it is
        // already cancelled.
        if (activity.exportRequest != null && !activity.exportRequest.isCancelled()) {
            activity.exportRequest.cancel(true);
            activity.exportRequest = null;
        }

    }
}
