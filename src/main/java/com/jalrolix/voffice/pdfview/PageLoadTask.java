/*
 * Background task that opens the document named by the fragment's static docId, drops it when it
 * has no pages, and prepares page bitmaps. It then builds the pages and closes the progress dialog
 * on the UI thread. Unlike DocumentLoadTask, it shows no loading dialog before starting.
 */
package com.jalrolix.voffice.pdfview;

import android.net.Uri;
import android.os.AsyncTask;

class PageLoadTask extends AsyncTask {

    private volatile boolean running = true;
    final PdfViewFragment owner;

    PageLoadTask(PdfViewFragment owner) {
        this.owner = owner;
    }

    protected Void loadDocument(Void... params) {
        if (running) {
            this.owner.pdfCore = this.owner.openMuPdf(Uri.decode(PdfViewFragment.docId));
            if (this.owner.pdfCore != null && this.owner.pdfCore.countPages() == 0) {
                this.owner.pdfCore = null;
            }
            if (this.owner.pdfCore != null && this.owner.pdfCore.countPages() != 0) {
                this.owner.pdfCore.countPages();
            }

            if (this.owner.pdfCore != null) {
                // isCancelled is read once here and passed as a plain value, so a later cancel is
                // not seen through this argument.
                this.owner.loadPageBitmaps(isCancelled());
            }
        }

        return null;
    }

    protected void finishLoad(Void result) {
        // Pages are built only when ScreenStateReceiver has not set isRetrying. Either way, the
        // progress dialog closes while running is still true.
        if (running) {
            if (!this.owner.isRetrying) {
                this.owner.loadPages();
            }
            this.owner.dismissProgressDialog();
        }
        super.onPostExecute(result);
    }

    protected Object doInBackground(Object[] params) {
        return loadDocument((Void[]) params);
    }

    protected void onCancelled() {
        super.onCancelled();
        running = false;
    }

    protected void onPostExecute(Object result) {
        finishLoad((Void) result);
    }


}
