package com.jalrolix.voffice.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Consumes every key event, including Back, so the dialog cannot be closed from the keyboard.
 */
class DialogKeyBlocker implements DialogInterface.OnKeyListener {
    final /* synthetic */ DownloadManager downloader;

    DialogKeyBlocker(DownloadManager paramDownloadManager) {
        this.downloader = paramDownloadManager;
    }

    @Override
    public boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent) {
        // Returning true marks the key as handled for all key codes, never only some.
        return true;
    }
}
