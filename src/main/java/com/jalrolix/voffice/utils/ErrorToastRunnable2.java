/*
 * Runnable that shows the error_downloadfile string as a toast through FileDownloader2.showToast,
 * reading the text from the owner's activity.
 */
package com.jalrolix.voffice.utils;

import com.jalrolix.voffice.mb.R;

class ErrorToastRunnable2 implements Runnable {

    final FileDownloader2 owner;

    ErrorToastRunnable2(FileDownloader2 downloader) {
        owner = downloader;
    }

    @Override
    public void run() {
        owner.showToast(owner.activity.getString(R.string.error_downloadfile));
    }
}
