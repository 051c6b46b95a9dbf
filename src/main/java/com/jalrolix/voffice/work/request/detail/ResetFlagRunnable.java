/*
 * Runnable that sets NewRequestActivity.actionPending to false when run, so the code that
 * schedules it decides when the flag resets.
 */
package com.jalrolix.voffice.work.request.detail;

/**
 * @see {@link NewRequestActivity}
 */

class ResetFlagRunnable implements Runnable {
    final NewRequestActivity owner;

    ResetFlagRunnable(NewRequestActivity activity) {
        owner = activity;
    }

    @Override
    public void run() {
        owner.actionPending = false;
    }
}
