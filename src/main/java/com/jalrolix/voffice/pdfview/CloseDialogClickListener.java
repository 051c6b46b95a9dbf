/*
 * Dismisses the specific dialog given at construction, rather than a dialog field of the fragment,
 * when the bound view is clicked.
 */
package com.jalrolix.voffice.pdfview;

import android.app.Dialog;
import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
    final Dialog dialog;
    final PdfViewFragment owner;

    CloseDialogClickListener(PdfViewFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
