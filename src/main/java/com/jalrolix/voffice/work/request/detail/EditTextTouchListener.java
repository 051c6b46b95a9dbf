/*
 * Touch listener that hides the comment dialog's keyboard on any touch and returns false, so the
 * touched view still handles the event.
 */
package com.jalrolix.voffice.work.request.detail;

import android.view.MotionEvent;
import android.view.View;

class EditTextTouchListener implements View.OnTouchListener {
    final CommentDialog owner;

    EditTextTouchListener(CommentDialog commentDialog) {
        this.owner = commentDialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        owner.hideKeyboard();
        return false;
    }
}
