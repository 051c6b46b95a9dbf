/*
 * Runnable that ends a loading phase on the activity. It hides the progress shown through
 * DialogUtils, clears the isLoading flag, and hides both the loading bar and its layout.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

import com.jalrolix.voffice.utils.DialogUtils;

class RatingWorkFinishLoadingRunnable implements
        Runnable {

    private final RatingWorkActivity activity;

    RatingWorkFinishLoadingRunnable(RatingWorkActivity ratingWorkActivity) {
        this.activity = ratingWorkActivity;
    }

    @Override
    public void run() {
        // Uses the same -1 with empty message call as the two progress runnables; it touches
        // views, so it must run on the main thread.
        DialogUtils.updateProgress(-1, "", activity);
        activity.isLoading = false;
        activity.loadingBar.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
