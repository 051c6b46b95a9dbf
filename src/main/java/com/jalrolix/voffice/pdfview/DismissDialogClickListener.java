/*
 * Dismisses the fragment's commentDialog on click; that field must be set before the bound view
 * can be clicked.
 */
package com.jalrolix.voffice.pdfview;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final PdfViewFragment owner;

    DismissDialogClickListener(PdfViewFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        this.owner.commentDialog.dismiss();
    }
}
