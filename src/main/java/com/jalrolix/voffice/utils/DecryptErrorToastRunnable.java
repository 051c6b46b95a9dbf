/*
 * Runs on the UI thread after DecryptErrorCallback posts it, and reads the downloader through that
 * parent. The paused flag decides whether the toast shows, and currentFile names the shared copy
 * to remove. Both fields are read when the runnable runs, not when it was posted.
 */
package com.jalrolix.voffice.utils;

import com.jalrolix.voffice.mb.R;

class DecryptErrorToastRunnable implements Runnable {
    final DecryptErrorCallback parent;

    DecryptErrorToastRunnable(DecryptErrorCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // A user cancel already reset the state, so the error toast only appears when the failure
        // was not a cancel.
        if (!(parent.downloader.paused))
            parent.downloader.showToast(
                            parent.downloader.activity.getString(
                                    R.string.document_alert_error_downloadfile));
        // Null when no file was selected; otherwise the shared copy is deleted by name whether or
        // not the toast showed.
        if (parent.downloader.currentFile != null)
            AppUtils2.deleteSharedFile(parent.downloader.currentFile.getName());
    }
}
