/*
 * Swallows every key event on the download dialog, so Back and other keys never close or cancel
 * it.
 */
package com.jalrolix.voffice.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyBlocker2 implements DialogInterface.OnKeyListener {
    final FileDownloader owner;

    BackKeyBlocker2(FileDownloader downloader) {
        owner = downloader;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
