package com.jalrolix.voffice.utils;

import com.jalrolix.voffice.mb.R;

/**
 * Same body as the other notifier: shows the generic download-file error toast via the task's
 * manager.
 */
class DownloadErrorNotifierSecond implements Runnable {
    final /* synthetic */ DownloadTask task;

    DownloadErrorNotifierSecond(DownloadTask paramDownloadTask) {
        this.task = paramDownloadTask;
    }

    @Override
    public void run() {
        this.task.owner.showToast(
                this.task.owner.activity.getString(R.string.error_downloadfile));
    }
}
