/*
 * Touch handler on TaskAssignPopup's root layout: it hides the keyboard and the spacer, then
 * returns false so the touch is not consumed.
 */
package com.jalrolix.popup;

import android.view.MotionEvent;
import android.view.View;

class LayoutTouchListener implements View.OnTouchListener {

    final TaskAssignPopup owner;

    LayoutTouchListener(TaskAssignPopup owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.owner.hideKeyboard();
        return false;
    }

}
