/*
 * Hides the soft keyboard whenever the view it is attached to is touched, using the controller's
 * context to reach the input method service.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardTouchListener implements View.OnTouchListener {
    final UserPickerController outer;

    HideKeyboardTouchListener(UserPickerController _out) {
        outer = _out;
    }

    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) outer.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 2);
        // Returning false leaves the touch unconsumed, so other handlers still receive it.
        return false;
    }
}
