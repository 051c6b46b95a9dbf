/*
 * Click handler that dismisses the dialog handed to its constructor, whatever view was clicked,
 * and keeps the owning fragment beside it.
 */
package com.jalrolix.voffice.pdfview;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog it was created with.
 */
class OtpConfirmClickListener implements View.OnClickListener {
    final Dialog dialog;
    final PdfViewFragment owner;

    OtpConfirmClickListener(PdfViewFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
