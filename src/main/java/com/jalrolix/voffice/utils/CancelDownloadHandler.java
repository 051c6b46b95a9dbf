/*
 * Cancels a multi-file download when its dialog is cancelled. It dismisses the dialog, cancels
 * every request id kept in requestIds on the static shared queue, clears the global downloading
 * flag, marks the manager cancelled and deletes the file named by fileName.
 */
package com.jalrolix.voffice.utils;

import android.content.DialogInterface;

class CancelDownloadHandler implements DialogInterface.OnCancelListener {
    final FileDownloadManager manager;

    CancelDownloadHandler(FileDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        for (int i = 0; i < manager.requestIds.size(); i++) {
            FileDownloadManager.requestQueue.cancel(((Integer) manager.requestIds.get(i)).intValue());
        }
        FileDownloadManager.downloading = false;
        manager.isCancelled = true;
        AppUtils2.deleteSharedFile(manager.fileName);
    }
}
