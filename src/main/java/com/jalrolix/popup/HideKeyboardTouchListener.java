package com.jalrolix.popup;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard on any touch but returns false so the touched view still gets the event.
 */
class HideKeyboardTouchListener implements View.OnTouchListener {

    final EditMissionDialog editMissionDialog;

    HideKeyboardTouchListener(EditMissionDialog editmissiondialog) {
        editMissionDialog = editmissiondialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        ((InputMethodManager) EditMissionDialog.activity.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 2);
        return false;
    }
}
