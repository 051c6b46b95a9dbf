/*
 * Rotates the reader view left on click, copies its new rotation into the page adapter and
 * refreshes it so adapter views redraw. Does nothing without a reader view.
 */
package com.jalrolix.voffice.pdfview;

import android.view.View;

class RotateLeftClickListener implements View.OnClickListener {
    final PdfViewFragment owner;

    RotateLeftClickListener(PdfViewFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        if (this.owner.readerView != null) {
            this.owner.readerView.rotateLeft();
            this.owner.pageAdapter.setRotate(this.owner.readerView.getRotate());
            this.owner.pageAdapter.notifyDataSetChanged();
        }
    }
}
