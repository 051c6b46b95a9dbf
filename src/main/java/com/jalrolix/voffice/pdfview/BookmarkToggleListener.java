/*
 * Same toggle as the ImageButton variant, written against View.OnClickListener: each click inverts
 * textMarkChecked on the fragment and shows ic_check when it becomes true, ic_uncheck when it
 * becomes false.
 */
package com.jalrolix.voffice.pdfview;

import android.view.View;

import com.jalrolix.voffice.mb.R;

class BookmarkToggleListener implements View.OnClickListener {

    final PdfViewFragment owner;

    BookmarkToggleListener(PdfViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (!owner.textMarkChecked) {
            owner.textMarkChecked = true;
            owner.textMarkSyncButton.setImageResource(R.drawable.ic_check);
        } else {
            owner.textMarkChecked = false;
            owner.textMarkSyncButton.setImageResource(R.drawable.ic_uncheck);
        }
    }
}
