/*
 * Reports every touch as handled, so the view it is set on never runs its own touch handling or
 * click dispatch.
 */
package com.jalrolix.voffice.pdfview;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumeListener implements View.OnTouchListener {
    final PdfViewFragment owner;

    TouchConsumeListener(PdfViewFragment owner) {
        this.owner = owner;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
