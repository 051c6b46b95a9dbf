/*
 * Runnable that calls requestMeetingMissions on the activity, so the call can be posted or
 * scheduled.
 */
package com.jalrolix.voffice.document.detail;

class ReloadRunnable implements Runnable {

    final DocumentDetailActivity activity;

    ReloadRunnable(DocumentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestMeetingMissions();
    }
}
