/*
 * Runnable that shows the generic download-error toast through the downloader's showToast when it
 * runs.
 */
package com.jalrolix.voffice.utils;

import com.jalrolix.voffice.mb.R;

class DownloadErrorRunnable implements Runnable {
    final FileDownloader2 manager;

    DownloadErrorRunnable(FileDownloader2 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.showToast(manager.activity.getString(R.string.error_downloadfile));
    }
}
