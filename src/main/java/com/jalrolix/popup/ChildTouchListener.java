/*
 * Touch handler that TaskAssignPopup attaches to views that are not EditTexts: it hides the
 * keyboard, then returns false so the view still receives the touch.
 */
package com.jalrolix.popup;

import android.view.MotionEvent;
import android.view.View;

class ChildTouchListener implements View.OnTouchListener {

    final TaskAssignPopup owner;

    ChildTouchListener(TaskAssignPopup owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.owner.hideKeyboard();
        return false;
    }

}
