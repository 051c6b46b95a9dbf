/*
 * Ends a sign attempt: it passes result -1 to handleResult, hides the loading dialog, and clears
 * the sign id saved by markSigning.
 */
package com.jalrolix.voffice.documentsign.detail;

import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;

class ReloadDetailRunnable implements Runnable {
    final DocumentSignDetailItemActivity activity;

    ReloadDetailRunnable(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DialogUtils.handleResult(-1, "", activity);
        activity.hideLoadingDialog();
        AppUtils2.clearSignId(activity);
        // loadingTask may be null here, so it is only dismissed, with its callback suppressed,
        // when present.
        if (activity.loadingTask != null) {
            activity.loadingTask.dismiss();
            activity.loadingTask.setSuppressCallback(true);
        }
        // With isLoading false, ConfirmSignClickListener and ConfirmRejectClickListener stop
        // treating a request as in progress.
        activity.isLoading = false;
    }
}
