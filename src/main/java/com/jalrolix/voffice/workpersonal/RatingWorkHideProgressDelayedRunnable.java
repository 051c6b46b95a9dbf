/*
 * Runnable that makes a single DialogUtils.updateProgress call with -1 and an empty message; it
 * holds no delay itself, which is left to whoever posts it.
 */
package com.jalrolix.voffice.workpersonal;

import com.jalrolix.voffice.utils.DialogUtils;

class RatingWorkHideProgressDelayedRunnable implements
        Runnable {

    private final RatingWorkActivity activity;

    @Override
    public
    void run() {
        DialogUtils.updateProgress(-1, "", activity);
    }

    RatingWorkHideProgressDelayedRunnable(RatingWorkActivity ratingWorkActivity) {
        this.activity = ratingWorkActivity;
    }
}
