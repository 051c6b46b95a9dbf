/*
 * Toolbar click handler that calls guestPopup.a(v) with the clicked view only when guestPopup.a()
 * returns false.
 */
package com.jalrolix.voffice.pdfview;

import android.view.View;

class ToolbarClickListener implements View.OnClickListener {

    final PdfViewFragment owner;

    ToolbarClickListener(PdfViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        if (!owner.guestPopup.a()) {
            owner.guestPopup.a(v);
        }

    }
}
