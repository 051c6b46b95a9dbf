/*
 * Touch handler for the forward screen's background.
 */
package com.jalrolix.voffice.work.request.detail;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the screen's background hides the keyboard; the touch is not consumed.
 */
class ForwardTouchListener implements View.OnTouchListener {
    final ForwardRequestActivity activity;

    ForwardTouchListener(ForwardRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard();
        // Returning false lets the touched view still handle the event.
        return false;
    }
}
