/*
 * Forwards every touch, of any action, to RejectTaskDialog.hideKeyboard; it keeps no state beyond
 * the dialog reference.
 */
package com.jalrolix.voffice.workpersonal.approve;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on any view of the reject dialog but its text field hides the keyboard.
 */
class ControlTouchListener implements View.OnTouchListener {
    final RejectTaskDialog dialog;

    ControlTouchListener(RejectTaskDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // This runs on down, move and up alike, so one gesture can call hideKeyboard several
        // times.
        dialog.hideKeyboard();
        // False lets the touch continue to the underlying views.
        return false;
    }
}
