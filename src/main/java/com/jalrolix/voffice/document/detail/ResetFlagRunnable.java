/*
 * Runnable that clears the activity's isLoading flag, so the flag can be reset later through a
 * post or scheduled call.
 */
package com.jalrolix.voffice.document.detail;

class ResetFlagRunnable implements Runnable {

    final DocumentDetailActivity activity;

    ResetFlagRunnable(DocumentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isLoading = false;
    }
}
