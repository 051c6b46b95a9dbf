/*
 * Runnable that, when run, has the DownloadTask's owner toast the error_downloadfile string looked
 * up through the owner's activity.
 */
package com.jalrolix.voffice.utils;

import com.jalrolix.voffice.mb.R;

class DownloadErrorNotifierThird implements Runnable {
    final DownloadTask task;

    DownloadErrorNotifierThird(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.owner.showToast(
                this.task.owner.activity.getString(R.string.error_downloadfile));
    }
}
