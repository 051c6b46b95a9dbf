/*
 * Hides the soft keyboard whenever the watched search view is touched, using the window token of
 * the touched view.
 */
package com.jalrolix.voffice.work;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchKeyboardHideListener implements View.OnTouchListener {
    final CreateConclusionActivity activity;

    SearchKeyboardHideListener(CreateConclusionActivity createConclusionActivity) {
        this.activity = createConclusionActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(v.getWindowToken(), 2);
        // Returning false leaves the touch unconsumed, so the view still receives it after the
        // keyboard is hidden.
        return false;
    }
}
