/*
 * Lets the task target field scroll its own lines inside a scrolling parent by stopping the parent
 * from intercepting touches until the finger lifts.
 */
package com.jalrolix.voffice.work;

import android.view.MotionEvent;
import android.view.View;

import com.jalrolix.voffice.mb.R;

class TaskTargetTouchListener implements View.OnTouchListener {
    /**
     * Set by either constructor and not used in onTouch.
     */
    final Object owner;

    TaskTargetTouchListener(MissionFormView form) {
        this.owner = form;
    }

    TaskTargetTouchListener(EditConclusionActivity activity) {
        this.owner = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Views with any other id fall through untouched and return false; on finger-up the parent
        // is allowed to intercept again.
        if (view.getId() == R.id.edTaskTarget) {
            view.setFocusableInTouchMode(true);
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        }
        return false;
    }
}
