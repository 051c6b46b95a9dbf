/*
 * Finishes a sign request. It reports result -1 with an empty message and hides the loading
 * dialog, then clears the stored sign id and closes loadingTask with its callback suppressed.
 */
package com.jalrolix.voffice.documentsign.detail;

import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;

class ReloadDetailAfterSignRunnable implements Runnable {
    final DocumentSignDetailItemActivity activity;

    ReloadDetailAfterSignRunnable(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DialogUtils.handleResult(-1, "", activity);
        activity.hideLoadingDialog();
        AppUtils2.clearSignId(activity);
        if (activity.loadingTask != null) {
            activity.loadingTask.dismiss();
            activity.loadingTask.setSuppressCallback(true);
        }
        // Resetting isLoading lets ConfirmSignClickListener call signTextWithSms again on the next
        // confirmation.
        activity.isLoading = false;
    }
}
