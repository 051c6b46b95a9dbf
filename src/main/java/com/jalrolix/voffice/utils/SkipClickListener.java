/*
 * The skip button cancels the dialog, which runs CancelListener to stop and clean up the download.
 */
package com.jalrolix.voffice.utils;

import android.view.View;

class SkipClickListener implements View.OnClickListener {
    final FileDownloader owner;

    SkipClickListener(FileDownloader downloader) {
        owner = downloader;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.cancel();
    }
}
