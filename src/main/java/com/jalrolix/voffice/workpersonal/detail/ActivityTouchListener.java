/*
 * Hides the activity's extra action buttons whenever the attached view is touched, for any kind of
 * touch event.
 */
package com.jalrolix.voffice.workpersonal.detail;

import android.view.MotionEvent;
import android.view.View;

class ActivityTouchListener implements View.OnTouchListener{

    final TaskPersionDetaiActivity activity;

    ActivityTouchListener(TaskPersionDetaiActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        activity.hideMoreButtons();
        // Returning true consumes the touch, so the view's own click and scroll handling never see
        // this gesture.
        return true;
    }
}
