/*
 * Touch listener for the dialog's outer layout: it hides the soft keyboard and returns false, so
 * the touch is not consumed.
 */
package com.jalrolix.voffice.work.request.detail;

import android.view.MotionEvent;
import android.view.View;

class LayoutTouchListener implements View.OnTouchListener {
    final CommentDialog owner;

    LayoutTouchListener(CommentDialog commentDialog) {
        this.owner = commentDialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        owner.hideKeyboard();

        return false;
    }
}
