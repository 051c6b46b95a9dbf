/*
 * Runs on the UI thread after a processing error: it logs and toasts unless the user cancelled,
 * then deletes the downloaded file's shared copy.
 */
package com.jalrolix.voffice.utils;

import android.util.Log;

import com.jalrolix.voffice.mb.R;

class ErrorToastRunnable implements Runnable {
    final DownloadErrorCallback parent;
    final String message;

    ErrorToastRunnable(DownloadErrorCallback parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {
        if (!parent.owner.cancelled) {
            Log.d("LOG_DOWNLOAD_ERR_V2", message);
            parent.owner.showToast(parent.owner.activity.getString(
                    R.string.document_alert_error_downloadfile));
        }
        // downloadedFile stays null until onDownloadComplete runs, so cleanup is skipped before
        // then.
        if (parent.owner.downloadedFile != null) {
            AppUtils2.deleteSharedFile(parent.owner.downloadedFile.getName());
        }
    }
}
