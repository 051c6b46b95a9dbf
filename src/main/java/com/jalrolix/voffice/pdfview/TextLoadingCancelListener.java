/*
 * Cancel listener whose onCancel leaves the dialog and the fragment untouched; it only holds the
 * owner reference.
 */
package com.jalrolix.voffice.pdfview;

import android.content.DialogInterface;

/**
 * Cancel listener that does nothing.
 */
class TextLoadingCancelListener implements DialogInterface.OnCancelListener {
    final PdfViewFragment owner;

    TextLoadingCancelListener(PdfViewFragment owner) {
        this.owner = owner;
    }

    public void onCancel(DialogInterface dialog) {
    }
}
