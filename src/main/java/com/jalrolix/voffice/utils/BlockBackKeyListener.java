/*
 * Key listener for the download dialog that returns true for every key event, so all keys, Back
 * included, are consumed.
 */
package com.jalrolix.voffice.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BlockBackKeyListener implements DialogInterface.OnKeyListener {
    final FileDownloader2 manager;

    BlockBackKeyListener(FileDownloader2 manager) {
        this.manager = manager;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
