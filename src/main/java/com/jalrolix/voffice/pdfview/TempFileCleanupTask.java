/*
 * Runnable that removes the shared file tied to the fragment's static signerToken through
 * AppUtils2.deleteSharedFile.
 */
package com.jalrolix.voffice.pdfview;

import com.jalrolix.voffice.utils.AppUtils2;

class TempFileCleanupTask implements Runnable {

    final PdfViewFragment owner;

    TempFileCleanupTask(PdfViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppUtils2.deleteSharedFile(PdfViewFragment.signerToken);
    }
}
