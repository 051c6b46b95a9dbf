/*
 * Displays the error_downloadfile string as a toast when run, taking both the text and the toast
 * call from its FileDownloader2.
 */
package com.jalrolix.voffice.utils;

import com.jalrolix.voffice.mb.R;

class TemplateDownloadErrorRunnable implements Runnable {
    final FileDownloader2 owner;

    TemplateDownloadErrorRunnable(FileDownloader2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.showToast(owner.activity.getString(R.string.error_downloadfile));
    }
}
