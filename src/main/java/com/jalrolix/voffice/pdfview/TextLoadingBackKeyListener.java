/*
 * Key listener for the text loading dialog: it returns true for every key, so the dialog's own key
 * handling, including back-to-cancel, never runs, and back instead dismisses the fragment's
 * textLoadingDialog.
 */
package com.jalrolix.voffice.pdfview;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener that consumes all keys but lets back close the text loading dialog.
 */
class TextLoadingBackKeyListener implements DialogInterface.OnKeyListener {
    final PdfViewFragment owner;

    TextLoadingBackKeyListener(PdfViewFragment owner) {
        this.owner = owner;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.owner.textLoadingDialog.dismiss();
        }
        // Because back is consumed here, the dialog is dismissed rather than cancelled, so cancel
        // listeners do not fire for it.
        return true;
    }
}
