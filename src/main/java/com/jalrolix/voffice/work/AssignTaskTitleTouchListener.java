/*
 * Touch handler for the activity's title field. Each touch shows the keyboard for that field and
 * blocks parent interception until the gesture ends.
 */
package com.jalrolix.voffice.work;

import android.view.MotionEvent;
import android.view.View;

class AssignTaskTitleTouchListener implements View.OnTouchListener {
    final AssignTaskActivity activity;

    AssignTaskTitleTouchListener(AssignTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.showKeyboard(activity.titleEdit);
        v.getParent().requestDisallowInterceptTouchEvent(true);
        // Action code 1 (ACTION_UP) after masking the pointer bits hands interception back to the
        // parent. Returning false lets the field process the touch as usual.
        if ((event.getAction() & 255) == 1) {
            v.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }
}
