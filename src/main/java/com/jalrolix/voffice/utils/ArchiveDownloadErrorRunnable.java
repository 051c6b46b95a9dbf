/*
 * When run, asks the owning FileDownloader2 to show a toast holding the error_downloadfile string
 * read through the owner's activity.
 */
package com.jalrolix.voffice.utils;

import com.jalrolix.voffice.mb.R;

class ArchiveDownloadErrorRunnable implements Runnable {
    final FileDownloader2 owner;

    ArchiveDownloadErrorRunnable(FileDownloader2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.showToast(owner.activity.getString(R.string.error_downloadfile));
    }
}
