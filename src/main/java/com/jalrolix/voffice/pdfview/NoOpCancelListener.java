/*
 * Cancel listener whose handler does nothing, so cancelling a dialog it is attached to triggers no
 * extra work.
 */
package com.jalrolix.voffice.pdfview;

import android.content.DialogInterface;

class NoOpCancelListener implements DialogInterface.OnCancelListener {
    final PdfViewFragment owner;

    NoOpCancelListener(PdfViewFragment owner) {
        this.owner = owner;
    }

    public void onCancel(DialogInterface dialog) {
    }
}
