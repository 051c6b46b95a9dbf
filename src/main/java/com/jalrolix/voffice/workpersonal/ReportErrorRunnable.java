/*
 * Runnable for the offline case that calls DialogUtils.showError with fixed arguments, then hides
 * both progressBar and loadingLayout so no loader stays on screen.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

import com.jalrolix.voffice.utils.DialogUtils;

/**
 * No network for the task list: reports it and stops the spinner.
 */
class ReportErrorRunnable implements Runnable {
    final CardAssignActivity activity;

    ReportErrorRunnable(CardAssignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DialogUtils.showError(-1, "", activity);
        activity.progressBar.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
