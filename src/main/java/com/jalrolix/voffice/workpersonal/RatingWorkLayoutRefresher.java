/*
 * Runnable that asks the activity's parent layout to lay itself out again and then reposts itself
 * every 2000 ms, so it repeats until it is removed from that handler.
 */
package com.jalrolix.voffice.workpersonal;

import android.os.Handler;

class RatingWorkLayoutRefresher implements
        Runnable {

    private final RatingWorkActivity activity;
    private final Handler handler;

    RatingWorkLayoutRefresher(RatingWorkActivity ratingWorkActivity,
                              Handler handler) {
        this.activity = ratingWorkActivity;
        this.handler = handler;
    }

    @Override
    public void run() {
        activity.parentLayout.requestLayout();
        handler.postDelayed(this, 2000L);
    }
}
