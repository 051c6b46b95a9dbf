/*
 * Passes every touch on the view it is set on to AssignTaskActivity.disableEditing.
 */
package com.jalrolix.voffice.work;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch outside the text fields hides the keyboard and stops editing; the touch is not
 * consumed.
 */
class TouchOutsideListener implements View.OnTouchListener {
    final AssignTaskActivity activity;

    TouchOutsideListener(AssignTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.disableEditing();
        // Returning false lets the touched view and its parents still handle the event.
        return false;
    }
}
