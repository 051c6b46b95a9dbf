/*
 * Posted task that sets rejectReloadEnabled, after which the reject dialog's reload button stops
 * ignoring taps.
 */
package com.jalrolix.voffice.documentsign.detail;

class EnableReloadRunnable implements Runnable {
    final DocumentRejectDetailActivity activity;

    EnableReloadRunnable(DocumentRejectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.rejectReloadEnabled = true;
    }
}
