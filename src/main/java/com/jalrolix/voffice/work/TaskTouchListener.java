/*
 * Closes the task detail's more menu on any touch and returns true, which consumes the event so
 * the view's own touch handling does not run.
 */
package com.jalrolix.voffice.work;

import android.view.MotionEvent;
import android.view.View;

class TaskTouchListener implements View.OnTouchListener{
	
	final TaskDitailActivity activity;
	
	TaskTouchListener(TaskDitailActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		activity.hideMoreMenu();
		return true;
	}

}
