/*
 * Shows a toast of the error_downloadfile string when run, going through the owning
 * FileDownloader2's activity and showToast method.
 */
package com.jalrolix.voffice.utils;

import com.jalrolix.voffice.mb.R;

class MediaDownloadErrorRunnable implements Runnable {
    final FileDownloader2 owner;

    MediaDownloadErrorRunnable(FileDownloader2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.showToast(owner.activity.getString(R.string.error_downloadfile));
    }
}
