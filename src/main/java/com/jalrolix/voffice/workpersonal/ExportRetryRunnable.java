/*
 * Runnable for the rating screen's export that calls DialogUtils.showError with the fixed
 * arguments shown; it does not send the export again.
 */
package com.jalrolix.voffice.workpersonal;

import com.jalrolix.voffice.utils.DialogUtils;

/**
 * No network for the export: reports it.
 */
class ExportRetryRunnable implements Runnable {
    final RatingWorkActivity activity;

    ExportRetryRunnable(RatingWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DialogUtils.showError(-1, "", activity);
    }
}
