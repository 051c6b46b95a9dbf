/*
 * UI-thread failure handler for MergeDownloadTask that shows an error toast unless the download
 * was cancelled, then deletes the shared file named by altFileName in every case.
 */
package com.jalrolix.voffice.utils;

import com.jalrolix.voffice.mb.R;

class DownloadFailureRunnable implements Runnable {

    final MergeDownloadTask task;

    DownloadFailureRunnable(MergeDownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!task.owner.cancelled) {
            task.owner.showToast(task.owner.activity.getString(R.string.document_alert_error_downloadfile));
        }
        AppUtils2.deleteSharedFile(task.owner.altFileName);
    }
}
