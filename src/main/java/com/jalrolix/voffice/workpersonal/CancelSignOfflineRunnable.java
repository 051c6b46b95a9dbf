/*
 * Shows an error dialog over CardAssignActivity through DialogUtils.showError. When and on which
 * thread it runs is up to the code that runs it.
 */
package com.jalrolix.voffice.workpersonal;

import com.jalrolix.voffice.utils.DialogUtils;

/**
 * No network for cancelling the signature: reports it.
 */
class CancelSignOfflineRunnable implements Runnable {
    final CardAssignActivity activity;

    CancelSignOfflineRunnable(CardAssignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DialogUtils.showError(-1, "", activity);
    }
}
