package com.jalrolix.voffice.pdfview;

import android.content.DialogInterface;

/**
 * Cancel listener that does nothing.
 */
class NoOpCancelListener2 implements DialogInterface.OnCancelListener {
    final PdfViewFragment owner;

    NoOpCancelListener2(PdfViewFragment owner) {
        this.owner = owner;
    }

    public void onCancel(DialogInterface dialog) {
    }
}
