/*
 * Touch handler for the activity's content field. Each touch asks the activity to show the
 * keyboard for that field and stops the parent from intercepting touches until the finger lifts.
 */
package com.jalrolix.voffice.work;

import android.view.MotionEvent;
import android.view.View;

class AssignTaskContentTouchListener implements View.OnTouchListener {
    final AssignTaskActivity activity;

    AssignTaskContentTouchListener(AssignTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.showKeyboard(activity.contentEdit);
        v.getParent().requestDisallowInterceptTouchEvent(true);
        // Masking with 255 keeps only the action code and drops the pointer index; 1 is ACTION_UP,
        // so the parent may intercept again once the gesture ends. Returning false leaves the
        // event unconsumed, so the field still handles it.
        if ((event.getAction() & 255) == 1) {
            v.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }
}
