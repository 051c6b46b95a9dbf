/*
 * Click handler that cancels the owning DownloadManager's progress dialog; Dialog.cancel also runs
 * that dialog's cancel listener, if one is set.
 */
package com.jalrolix.voffice.utils;

import android.view.View;

class DialogCancelClickListener2 implements View.OnClickListener {
    final DownloadManager downloader;

    DialogCancelClickListener2(DownloadManager downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onClick(View view) {
        this.downloader.progressDialog.cancel();
    }
}
