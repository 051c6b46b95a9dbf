/*
 * Hides the soft keyboard whenever the attached view is touched, using the form's activity to
 * reach the input method service.
 */
package com.jalrolix.voffice.work;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardTouchListener implements View.OnTouchListener{
    final MissionFormView form;

    HideKeyboardTouchListener(MissionFormView form) {
        this.form = form;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        InputMethodManager imm = (InputMethodManager) form.activity
                .getSystemService(form.activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 2);
        // Returning false leaves the touch unconsumed, so the view still gets to handle it.
        return false;
    }
}
