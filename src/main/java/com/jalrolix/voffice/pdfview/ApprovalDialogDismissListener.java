/*
 * Dismisses the fragment's noteDialog when the bound view is clicked; that dialog must already
 * exist on the fragment.
 */
package com.jalrolix.voffice.pdfview;

import android.view.View;

class ApprovalDialogDismissListener implements View.OnClickListener {
    final PdfViewFragment owner;

    ApprovalDialogDismissListener(PdfViewFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        this.owner.noteDialog.dismiss();
    }
}
