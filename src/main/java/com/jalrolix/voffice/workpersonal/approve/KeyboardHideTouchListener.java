/*
 * Touch listener on the approve dialog's main layout: each touch hides the soft keyboard, and
 * returning false leaves the event unconsumed.
 */
package com.jalrolix.voffice.workpersonal.approve;

import android.view.MotionEvent;
import android.view.View;

class KeyboardHideTouchListener implements View.OnTouchListener {
    final TaskApproveDialog2 owner;

    KeyboardHideTouchListener(TaskApproveDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        owner.hideKeyboard();
        return false;
    }
}
