/*
 * Click handler that flips the shared textMarkChecked flag on PdfViewFragment and redraws
 * textMarkSyncButton to match.
 */
package com.jalrolix.voffice.pdfview;

import android.view.View;
import android.widget.ImageButton;

import com.jalrolix.voffice.mb.R;

class BookmarkToggleAltListener implements ImageButton.OnClickListener {

    final PdfViewFragment owner;

    BookmarkToggleAltListener(PdfViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Flag and icon are set together in each branch, so the button image always shows the
        // state that the next click will invert.
        if (!owner.textMarkChecked) {
            owner.textMarkChecked = true;
            owner.textMarkSyncButton.setImageResource(R.drawable.ic_check);
        } else {
            owner.textMarkChecked = false;
            owner.textMarkSyncButton.setImageResource(R.drawable.ic_uncheck);
        }

    }
}
