/*
 * Hides the approve dialog's soft keyboard whenever the view it is attached to is touched.
 */
package com.jalrolix.voffice.workpersonal.approve;

import android.view.MotionEvent;
import android.view.View;

class ChildTouchListener implements View.OnTouchListener {
    final TaskApproveDialog2 owner;

    ChildTouchListener(TaskApproveDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        owner.hideKeyboard();
        // False leaves the touch unconsumed, so the touched view still reacts normally.
        return false;
    }
}
