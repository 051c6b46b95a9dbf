/*
 * Runnable that shows the error_downloadfile text as a toast through the owner of the given
 * DownloadTask, reading the string from that owner's activity.
 */
package com.jalrolix.voffice.utils;

import com.jalrolix.voffice.mb.R;

class DownloadErrorNotifier implements Runnable {
    final DownloadTask task;

    DownloadErrorNotifier(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.owner.showToast(
                this.task.owner.activity.getString(R.string.error_downloadfile));
    }
}
