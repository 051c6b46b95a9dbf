/*
 * Posted to the UI thread when request encryption throws IllegalBlockSizeException, and shows the
 * generic download-error toast through the task's manager.
 */
package com.jalrolix.voffice.utils;

import com.jalrolix.voffice.mb.R;

/*Show notification when error.*/
//noinspection ALL
class BlockSizeToastRunnable implements Runnable {
    final DownloadTask cls;

    BlockSizeToastRunnable(final DownloadTask cls) {
        this.cls = cls;
    }

    public void run() {
        cls.owner.showToast(cls.owner.activity.getString(R.string.error_downloadfile));
    }
}
