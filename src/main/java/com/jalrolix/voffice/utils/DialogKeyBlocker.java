/*
 * Dialog key listener that returns true for every key, so each key event, Back included, counts as
 * handled and the dialog's own key handling never runs.
 */
package com.jalrolix.voffice.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyBlocker implements DialogInterface.OnKeyListener {
    final DownloadManager downloader;

    DialogKeyBlocker(DownloadManager downloader) {
        this.downloader = downloader;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
