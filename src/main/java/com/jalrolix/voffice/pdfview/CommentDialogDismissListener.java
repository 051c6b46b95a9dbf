/*
 * Runs AppUtils2.scheduleDelayedTask with the host activity each time the dialog it is attached to
 * is dismissed, by any route.
 */
package com.jalrolix.voffice.pdfview;

import android.content.DialogInterface;

import com.jalrolix.voffice.utils.AppUtils2;

class CommentDialogDismissListener implements DialogInterface.OnDismissListener {
    final PdfViewFragment owner;

    CommentDialogDismissListener(PdfViewFragment owner) {
        this.owner = owner;
    }

    public void onDismiss(DialogInterface dialog) {
        AppUtils2.scheduleDelayedTask(this.owner.activity);
    }
}
