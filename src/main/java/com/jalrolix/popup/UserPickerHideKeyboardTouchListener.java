/*
 * Hides the soft keyboard on every touch of the view it is attached to.
 */
package com.jalrolix.popup;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class UserPickerHideKeyboardTouchListener implements View.OnTouchListener {
    final UserPicker owner;

    UserPickerHideKeyboardTouchListener(UserPicker owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ((InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
