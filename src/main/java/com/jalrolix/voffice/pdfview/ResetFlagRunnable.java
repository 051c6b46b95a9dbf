/*
 * Clears the fragment's tapPending flag on whatever thread or handler runs it.
 */
package com.jalrolix.voffice.pdfview;

class ResetFlagRunnable implements Runnable {
    final PdfViewFragment owner;

    ResetFlagRunnable(PdfViewFragment owner) {
        this.owner = owner;
    }

    public void run() {
        owner.tapPending = false;
    }
}
