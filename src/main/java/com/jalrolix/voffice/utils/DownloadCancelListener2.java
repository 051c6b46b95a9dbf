/*
 * Runs when the progress dialog is cancelled: dismisses it, clears the static downloading flag,
 * marks the downloader paused, stops its task with cancel(true) and deletes the shared file under
 * the downloader's fileName.
 */
package com.jalrolix.voffice.utils;

import android.content.DialogInterface;

class DownloadCancelListener2 implements DialogInterface.OnCancelListener {
    final DownloadManager downloader;

    DownloadCancelListener2(DownloadManager downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        DownloadManager.downloading = false;
        this.downloader.paused = true;
        this.downloader.downloadTask.cancel(true);
        AppUtils2.deleteSharedFile(this.downloader.fileName);
    }
}
