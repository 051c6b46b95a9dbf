/*
 * Runnable whose only work is DialogUtils.updateProgress with -1 and an empty message for the
 * activity, the same call that starts the finish-loading runnable.
 */
package com.jalrolix.voffice.workpersonal;

import com.jalrolix.voffice.utils.DialogUtils;

class RatingWorkHideProgressRunnable implements
        Runnable {

    private final RatingWorkActivity activity;

    RatingWorkHideProgressRunnable(RatingWorkActivity ratingWorkActivity) {
        this.activity = ratingWorkActivity;
    }

    @Override
    public
    void run() {
        DialogUtils.updateProgress(-1, "", activity);
    }
}
