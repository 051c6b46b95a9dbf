/*
 * Delegates the click to the fragment's openTemplateCommentAlt and passes no view or state along,
 * so all behavior lives in that method.
 */
package com.jalrolix.voffice.pdfview;

import android.view.View;

class DocumentActionClickListener implements View.OnClickListener {
    final PdfViewFragment owner;

    DocumentActionClickListener(PdfViewFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        this.owner.openTemplateCommentAlt();
    }
}
