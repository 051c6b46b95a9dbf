package com.jalrolix.popup;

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
        ((InputMethodManager) this.dialog.activity.getSystemService("input_method")).hideSoftInputFromWindow(v.getWindowToken(), 2);
        return false;
    }
}
