/*
 * Cancels a single download when its dialog is cancelled: dismisses the dialog, cancels the
 * request by its id, clears the shared flag, marks it cancelled and deletes both the local and the
 * output files.
 */
package com.jalrolix.voffice.utils;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnCancelListener {
    final FileDownloader2 manager;

    DownloadCancelListener(FileDownloader2 manager) {
        this.manager = manager;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        FileDownloader2.downloadManager.cancel(manager.requestId);
        FileDownloader2.isDownloading = false;
        manager.cancelled = true;
        AppUtils2.deleteSharedFile(manager.localPath);
        AppUtils2.deleteSharedFile(manager.outputName);
    }
}
