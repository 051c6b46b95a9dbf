/*
 * Cancels the active download when the progress dialog is cancelled. It stops the request and
 * clears the busy flag, marks the downloader cancelled so listeners skip their error toasts and
 * follow-up steps, and passes fileName and altFileName to AppUtils2.deleteSharedFile.
 */
package com.jalrolix.voffice.utils;

import android.content.DialogInterface;

class CancelDownloadListener implements DialogInterface.OnCancelListener {

    CancelDownloadListener(DocumentDownloader downloader) {
        outer = downloader;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        DocumentDownloader.downloadManager.cancel(outer.downloadId);
        DocumentDownloader.isDownloading = false;
        outer.cancelled = true;
        AppUtils2.deleteSharedFile(outer.fileName);
        AppUtils2.deleteSharedFile(outer.altFileName);
    }

    final DocumentDownloader outer;
}
