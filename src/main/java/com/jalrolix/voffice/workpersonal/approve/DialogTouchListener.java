/*
 * Touch listener that asks the owning CommentDialog to hide the soft keyboard, then returns false
 * so the touch is not consumed and still reaches the view.
 */
package com.jalrolix.voffice.workpersonal.approve;

import android.view.MotionEvent;
import android.view.View;

class DialogTouchListener implements View.OnTouchListener {
    final CommentDialog controller;

    DialogTouchListener(CommentDialog commentDialog) {
        super();
        this.controller = commentDialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.controller.hideKeyboard();
        return false;
    }
}
