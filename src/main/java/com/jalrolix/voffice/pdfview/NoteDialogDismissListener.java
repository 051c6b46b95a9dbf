/*
 * Dismisses the fragment's noteListDialog on click; that field must be non-null when the view is
 * clicked.
 */
package com.jalrolix.voffice.pdfview;

import android.view.View;

class NoteDialogDismissListener implements View.OnClickListener {
    final PdfViewFragment owner;

    NoteDialogDismissListener(PdfViewFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        this.owner.noteListDialog.dismiss();
    }
}
