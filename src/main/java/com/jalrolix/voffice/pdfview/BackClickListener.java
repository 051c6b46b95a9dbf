/*
 * Goes back through the host activity on click, but only while the fragment reports signing is not
 * allowed; otherwise the click is ignored.
 */
package com.jalrolix.voffice.pdfview;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PdfViewFragment owner;

    BackClickListener(PdfViewFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        if (!this.owner.isSignAllowed()) {
            this.owner.activity.onBackPressed();
        }
    }
}
