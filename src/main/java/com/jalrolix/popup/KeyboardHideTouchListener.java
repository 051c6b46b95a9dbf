/*
 * Hides the soft keyboard from the touched view's window on any touch, reaching the input method
 * service through the popup's activity.
 */
package com.jalrolix.popup;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class KeyboardHideTouchListener implements View.OnTouchListener {
    final UserPickerPopup outer;

    KeyboardHideTouchListener(UserPickerPopup outer) {
        this.outer = outer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) outer.activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
