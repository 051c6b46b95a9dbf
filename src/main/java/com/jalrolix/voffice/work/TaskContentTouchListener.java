/*
 * Lets the multi-line task content field scroll its own text inside a scrolling parent by asking
 * the parent not to intercept touches until the finger lifts.
 */
package com.jalrolix.voffice.work;

import android.view.MotionEvent;
import android.view.View;

import com.jalrolix.voffice.mb.R;

class TaskContentTouchListener implements View.OnTouchListener{
    /**
     * Either a MissionFormView or an EditConclusionActivity; onTouch does not use it.
     */
    final Object owner;

    TaskContentTouchListener(MissionFormView form) {
        this.owner = form;
    }

    TaskContentTouchListener(EditConclusionActivity activity) {
        this.owner = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == R.id.edTaskContent) {
            view.setFocusableInTouchMode(true);
            view.getParent().requestDisallowInterceptTouchEvent(true);
            // On finger-up the parent may intercept again; every path returns false, so the field
            // still handles the touch itself.
            if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        }
        return false;
    }
}
