/*
 * Opens the document named by the fragment's static docId on a background thread and prepares its
 * page bitmaps, then builds the pages and closes the progress dialog on the UI thread. It is
 * started from ScreenStateReceiver and reaches the fragment through that receiver. The loading
 * dialog is shown before the work starts. If the task is cancelled, AsyncTask calls onCancelled
 * instead of onPostExecute, so finishLoad does not run.
 */
package com.jalrolix.voffice.pdfview;

import android.net.Uri;
import android.os.AsyncTask;

class DocumentLoadTask extends AsyncTask {
    final ScreenStateReceiver receiver;
    private volatile boolean running = true;

    DocumentLoadTask(ScreenStateReceiver receiver) {
        this.receiver = receiver;
    }

    protected Void loadDocument(Void... params) {
        if (running) {
            this.receiver.owner.pdfCore = this.receiver.owner.openMuPdf(Uri.decode(PdfViewFragment.docId));
            // A document with zero pages is treated like one that failed to open: pdfCore stays
            // null and no bitmaps are loaded.
            if (this.receiver.owner.pdfCore != null && this.receiver.owner.pdfCore.countPages() == 0) {
                this.receiver.owner.pdfCore = null;
            }
            if (this.receiver.owner.pdfCore != null && this.receiver.owner.pdfCore.countPages() != 0) {
                this.receiver.owner.pdfCore.countPages();
            }
            if (this.receiver.owner.pdfCore != null) {
                this.receiver.owner.loadPageBitmaps(isCancelled());
            }
        }
        return null;
    }

    protected void finishLoad(Void result) {
        // isRetrying is set by ScreenStateReceiver when the screen turns off. In that case pages
        // are not built, but the progress dialog still closes.
        if (!this.receiver.owner.isRetrying) {
            this.receiver.owner.loadPages();
        }
        this.receiver.owner.dismissProgressDialog();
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

    protected void onPreExecute() {
        this.receiver.owner.loadingDialog.show();
    }
}
