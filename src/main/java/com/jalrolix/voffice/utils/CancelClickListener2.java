/*
 * Click listener that cancels the owning FileDownloader2's dialog whenever the bound view is
 * tapped.
 */
package com.jalrolix.voffice.utils;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {

    final FileDownloader2 owner;

    CancelClickListener2(FileDownloader2 downloader) {
        owner = downloader;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.cancel();
    }
}
