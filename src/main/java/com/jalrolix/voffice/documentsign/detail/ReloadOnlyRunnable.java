/*
 * Hands result code -1 with an empty message to DialogUtils.handleResult, then hides the
 * activity's loading dialog; no sign state is touched.
 */
package com.jalrolix.voffice.documentsign.detail;

import com.jalrolix.voffice.utils.DialogUtils;

class ReloadOnlyRunnable implements Runnable {
    final DocumentSignDetailItemActivity activity;

    ReloadOnlyRunnable(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DialogUtils.handleResult(-1, "", activity);
        activity.hideLoadingDialog();
    }
}
