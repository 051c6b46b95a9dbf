/*
 * MuPDF reader view that keeps the thumbnail strip, page label and controls in step with page
 * changes. It shares the isFirstLoad flag with PageSelectListener, so a move started in one does
 * not bounce back from the other.
 */
package com.jalrolix.voffice.pdfview;

import android.content.Context;

import com.artifex.mupdfdemo.MuPDFReaderView;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;

class PageReaderView extends MuPDFReaderView {

    final PdfViewFragment owner;

    PageReaderView(PdfViewFragment owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected void onMoveToChild(int i) {
        if (owner.pdfCore == null)
            return;
        // The flag is set before setSelection, so the onItemSelected call that follows sees true
        // and only resets it instead of moving the reader again.
        if (!owner.isFirstLoad) {
            owner.isFirstLoad = true;
            if (owner.nextPageIndex > i)
                owner.thumbCoverFlow.setSelection(i, true);

            // Prefetches more thumbnails as the reader nears the loaded end: with nextPageIndex
            // 20, reaching index 15 calls loadPageBitmaps(false).
            if (i >= owner.nextPageIndex - 5) {
                owner.loadPageBitmaps(false);
            }

            if (!owner.controlsHidden) {

                owner.controlsHidden = true;
                owner.thumbCoverFlow.setVisibility(GONE);
                owner.pageIndexText.setVisibility(GONE);
                owner.readerBar.setVisibility(GONE);
            }

            if (AppUtils2.getBooleanPref(owner.activity, "setting_pdf_close" + GlobalInfo.attachmentSubDir, true)) {
                owner.activity.getSwipeableLayout().enableSwipe();
            } else {
                owner.activity.getSwipeableLayout().disableSwipe();
            }
        } else {
            owner.isFirstLoad = false;
        }

        // Index i is zero-based, so the first of 12 pages shows as 1 and 12.
        owner.pageIndexText.setText(owner.activity.getString(R.string.page_content, Integer.valueOf(i + 1), Integer.valueOf(owner.pdfCore.countPages())));
        super.onMoveToChild(i);
    }
}
