/*
 * Hides the soft keyboard on any touch of the attached view. It returns false so the touch still
 * reaches the view's normal handling.
 */
package com.jalrolix.popup;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchTouchListener implements View.OnTouchListener {
    final UserPickerDialog dialog;

    SearchTouchListener(UserPickerDialog userPickerDialog) {
        this.dialog = userPickerDialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ((InputMethodManager) this.dialog.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        return false;
    }
}
