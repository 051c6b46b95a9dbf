/*
 * Handles cancellation of the download dialog. It dismisses the dialog, cancels the queued
 * request, marks the downloader as stopped and cancelled, and deletes the shared file under the
 * download's name.
 */
package com.jalrolix.voffice.utils;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final FileDownloader owner;

    CancelListener(FileDownloader downloader) {
        owner = downloader;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        owner.queue.cancel(owner.requestId);
        owner.isDownloading = false;
        owner.cancelled = true;
        AppUtils2.deleteSharedFile(owner.fileName);
    }
}
