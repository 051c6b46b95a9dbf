/*
 * Touch listener on the comment dialog's main layout: it hides the soft keyboard and returns
 * false, so the touch is not consumed.
 */
package com.jalrolix.voffice.workpersonal.approve;

import android.view.MotionEvent;
import android.view.View;

class CommentResizeTouchListener implements View.OnTouchListener {
    final CommentDialog owner;

    CommentResizeTouchListener(CommentDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        owner.hideKeyboard();
        return false;
    }
}
