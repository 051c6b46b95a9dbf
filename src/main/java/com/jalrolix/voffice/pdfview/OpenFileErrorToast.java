/*
 * Runnable that shows the error_openfile message as a long toast. It creates a Toast, so it must
 * run on a thread with a Looper, usually the main thread.
 */
package com.jalrolix.voffice.pdfview;

import android.widget.Toast;

import com.jalrolix.voffice.mb.R;

class OpenFileErrorToast implements Runnable {

    final PdfViewFragment owner;

    OpenFileErrorToast(PdfViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Toast.makeText(owner.activity, owner.activity.getResources().getString(R.string.error_openfile), Toast.LENGTH_LONG).show();
    }
}
