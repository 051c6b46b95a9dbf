/*
 * Reports every key event as handled, so an attached dialog ignores all keys, including back, and
 * cannot be closed by them.
 */
package com.jalrolix.voffice.pdfview;

import android.content.DialogInterface;
import android.view.KeyEvent;

class KeyConsumeListener implements DialogInterface.OnKeyListener {
    final PdfViewFragment owner;

    KeyConsumeListener(PdfViewFragment owner) {
        this.owner = owner;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
