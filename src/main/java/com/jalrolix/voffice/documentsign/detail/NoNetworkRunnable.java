/*
 * Runnable that reports a missing connection through the activity's showMessage, then closes the
 * activity's loading dialog.
 */
package com.jalrolix.voffice.documentsign.detail;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppConstants2;

/**
 * Posted when a vote is submitted offline: shows the no-connection message and hides the loading
 * dialog the vote button opened.
 */
class NoNetworkRunnable implements Runnable {
    final DocumentSignDetailItemActivity activity;

    NoNetworkRunnable(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showMessage(AppConstants2.getString(R.string.po_error_4000));
        // Without this step the loading dialog opened for the vote would stay on screen after the
        // message.
        activity.hideLoadingDialog();
    }
}
