/*
 * Calls UserPickerController.hideKeyboard for every touch action, down, move and up alike, and
 * holds only that controller reference.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the user list's background hides the keyboard; the touch is not consumed.
 */
class SignReceiver implements View.OnTouchListener {
    final UserPickerController controller;

    SignReceiver(UserPickerController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        controller.hideKeyboard();
        return false;
    }
}
