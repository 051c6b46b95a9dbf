/*
 * Posted work that clears DialogUtils' status for the activity with -1 and an empty message, then
 * closes the fragment's text loading dialog, in that order.
 */
package com.jalrolix.voffice.pdfview;

import com.jalrolix.voffice.utils.DialogUtils;

class DocumentReloadRunnable2 implements Runnable {
    final PdfViewFragment owner;

    DocumentReloadRunnable2(PdfViewFragment owner) {
        this.owner = owner;
    }

    public void run() {
        DialogUtils.updateStatus(-1, "", this.owner.activity);
        this.owner.dismissTextLoadingDialog();
    }
}
