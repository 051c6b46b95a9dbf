/*
 * Each run reposts the same instance on the same handler, so one post starts an endless loop that
 * stops only if its callbacks are removed from that handler.
 */
package com.jalrolix.voffice.workpersonal;

import android.os.Handler;

/**
 * Lays the screen out again every two seconds, so rows that change height are measured anew.
 */
class PeriodicLayoutRunnable implements Runnable {
    final CardAssignActivity activity;
    final Handler handler;

    PeriodicLayoutRunnable(CardAssignActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        activity.rootLayout.requestLayout();
        handler.postDelayed(this, 2000L);
    }
}
