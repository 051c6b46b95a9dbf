/*
 * UI-thread handler for a download error that logs the message and shows an error toast unless the
 * owner is reviewing, then deletes the shared copy of the target file by its name.
 */
package com.jalrolix.voffice.utils;

import android.util.Log;

import com.jalrolix.voffice.mb.R;

class DownloadErrorLogRunnable implements Runnable {

    final DownloadErrorCallback2 parent;
    final String message;

    DownloadErrorLogRunnable(DownloadErrorCallback2 parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {
        if (!parent.owner.isReviewing) {
            Log.d("LOG_DOWNLOAD_ERR_V2", message);
            parent.owner.showToast(parent.owner.activity.getString(R.string.document_alert_error_downloadfile));
        }
        // Deletion happens even while reviewing, and a null targetFile skips it.
        if (parent.owner.targetFile != null) {
            AppUtils2.deleteSharedFile(parent.owner.targetFile.getName());
        }
    }
}
