/*
 * For the task name field, stops the parent from intercepting touches while the gesture lasts, so
 * the field keeps the scroll.
 */
package com.jalrolix.popup;

import android.view.MotionEvent;
import android.view.View;

import com.jalrolix.voffice.mb.R;

class TaskNameTouchListener implements View.OnTouchListener {

    final EditMissionDialog editMissionDialog;

    TaskNameTouchListener(EditMissionDialog editmissiondialog) {
        editMissionDialog = editmissiondialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        if (view.getId() == R.id.edTaskName) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            // Masking with 0xff keeps the action code; 1 is ACTION_UP, which gives interception
            // back to the parent. Returning false leaves normal handling to the field.
            if ((motionevent.getAction() & 0xff) == 1)
                view.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }
}
