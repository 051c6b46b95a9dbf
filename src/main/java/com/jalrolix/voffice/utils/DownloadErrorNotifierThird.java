package com.jalrolix.voffice.utils;

import com.jalrolix.voffice.mb.R;

/**
 * Third copy of the same notifier; it also shows the generic download-file error toast for its
 * task.
 */
class DownloadErrorNotifierThird implements Runnable {
    final /* synthetic */ DownloadTask task;

    DownloadErrorNotifierThird(DownloadTask paramDownloadTask) {
        this.task = paramDownloadTask;
    }

    @Override
    public void run() {
        this.task.owner.showToast(
                this.task.owner.activity.getString(R.string.error_downloadfile));
    }
}
