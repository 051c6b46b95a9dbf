/*
 * Reports result -1 with an empty string through DialogUtils.handleResult and afterwards hides the
 * loading dialog held by the activity.
 */
package com.jalrolix.voffice.documentsign.detail;

import com.jalrolix.voffice.utils.DialogUtils;

class ReloadRunnable implements Runnable {
    final DocumentSignDetailItemActivity activity;

    ReloadRunnable(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DialogUtils.handleResult(-1, "", activity);
        activity.hideLoadingDialog();
    }
}
