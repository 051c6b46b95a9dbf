/*
 * Runnable for the rating screen's download that calls DialogUtils.showError with the fixed
 * arguments shown and the activity as context; it does not start the download again.
 */
package com.jalrolix.voffice.workpersonal;

import com.jalrolix.voffice.utils.DialogUtils;

/**
 * No network for the download: reports it.
 */
class DownloadRetryRunnable implements Runnable {
    final RatingWorkActivity activity;

    DownloadRetryRunnable(RatingWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DialogUtils.showError(-1, "", activity);
    }
}
