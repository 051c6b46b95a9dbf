/*
 * Runnable that calls refreshTaskCount on the activity, so the call can be posted or scheduled.
 */
package com.jalrolix.voffice.document.detail;

class RefreshRunnable implements Runnable {

    final DocumentDetailActivity activity;

    RefreshRunnable(DocumentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshTaskCount();
    }
}
