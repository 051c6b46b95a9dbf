/*
 * Posted work that only resets DialogUtils' status for the activity with -1 and an empty message.
 */
package com.jalrolix.voffice.pdfview;

import com.jalrolix.voffice.utils.DialogUtils;

class RefreshRunnable implements Runnable {
    final PdfViewFragment owner;

    RefreshRunnable(PdfViewFragment owner) {
        this.owner = owner;
    }

    public void run() {
        DialogUtils.updateStatus(-1, "", this.owner.activity);
    }
}
