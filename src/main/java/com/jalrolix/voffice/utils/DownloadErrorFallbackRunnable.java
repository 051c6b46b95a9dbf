/*
 * Runnable that, when run, shows the generic download-error toast through showToast, which
 * replaces any toast still on screen.
 */
package com.jalrolix.voffice.utils;

import com.jalrolix.voffice.mb.R;

class DownloadErrorFallbackRunnable implements Runnable {
    final FileDownloader2 manager;

    DownloadErrorFallbackRunnable(FileDownloader2 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.showToast(manager.activity.getString(R.string.error_downloadfile));
    }
}
