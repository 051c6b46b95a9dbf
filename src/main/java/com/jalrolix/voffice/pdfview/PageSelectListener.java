/*
 * Selection listener on the thumbnail strip that moves the reader to the chosen page; it returns
 * at once while tapPending is set.
 */
package com.jalrolix.voffice.pdfview;

import android.view.View;
import android.widget.AdapterView;

class PageSelectListener implements AdapterView.OnItemSelectedListener {

    final PdfViewFragment owner;

    PageSelectListener(PdfViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (owner.tapPending) {
            return;
        }
        // False means the selection came from the strip, so the flag is set to make the reader's
        // onMoveToChild skip its echo. True was left by the reader and is only cleared.
        if (!owner.isFirstLoad) {
            owner.isFirstLoad = true;
            owner.readerView.setDisplayedViewIndex(position);

            if (position >= owner.nextPageIndex - 5) {
                owner.loadPageBitmaps(false);
            }
        } else {

            owner.isFirstLoad = false;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
