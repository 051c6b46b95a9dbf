/*
 * Cancels the progress dialog when its skip button is tapped, which runs the dialog's cancel
 * listener and so cancels the download.
 */
package com.jalrolix.voffice.utils;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    CancelClickListener(DocumentDownloader downloader) {
        outer = downloader;
    }

    @Override
    public void onClick(final View v) {
        outer.dialog.cancel();
    }

    final DocumentDownloader outer;
}
