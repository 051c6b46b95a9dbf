/*
 * Its run method shows the error_downloadfile text as a toast through the owning FileDownloader2,
 * looked up via that owner's activity.
 */
package com.jalrolix.voffice.utils;

import com.jalrolix.voffice.mb.R;

class AttachmentDownloadErrorRunnable implements Runnable {
    final FileDownloader2 owner;

    AttachmentDownloadErrorRunnable(FileDownloader2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.showToast(owner.activity.getString(R.string.error_downloadfile));
    }
}
