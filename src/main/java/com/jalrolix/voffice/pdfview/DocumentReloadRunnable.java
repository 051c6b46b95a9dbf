/*
 * Posted work that first resets DialogUtils' status for the activity with -1 and an empty message,
 * then closes the fragment's text loading dialog.
 */
package com.jalrolix.voffice.pdfview;

import com.jalrolix.voffice.utils.DialogUtils;

class DocumentReloadRunnable implements Runnable {
    final PdfViewFragment owner;

    DocumentReloadRunnable(PdfViewFragment owner) {
        this.owner = owner;
    }

    public void run() {
        DialogUtils.updateStatus(-1, "", owner.activity);
        owner.dismissTextLoadingDialog();
    }
}
