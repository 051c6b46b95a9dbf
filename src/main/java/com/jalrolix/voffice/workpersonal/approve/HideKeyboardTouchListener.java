/*
 * Touch listener for RejectTaskDialog that hides the soft keyboard on any touch and returns false,
 * leaving the event unconsumed for the touched view.
 */
package com.jalrolix.voffice.workpersonal.approve;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener {
    final RejectTaskDialog dialog;

    HideKeyboardTouchListener(RejectTaskDialog rejectTaskDialog) {
        super();
        this.dialog = rejectTaskDialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        dialog.hideKeyboard();
        return false;
    }
}
