/*
 * Runnable with the same effect: the owner of the given DownloadTask shows the error_downloadfile
 * string, taken from its activity, as a toast.
 */
package com.jalrolix.voffice.utils;

import com.jalrolix.voffice.mb.R;

class DownloadErrorNotifierSecond implements Runnable {
    final DownloadTask task;

    DownloadErrorNotifierSecond(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.owner.showToast(
                this.task.owner.activity.getString(R.string.error_downloadfile));
    }
}
