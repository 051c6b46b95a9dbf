/*
 * Stops the outer scroll view from taking touches that land on the comment area.
 */
package com.jalrolix.popup;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the comment area of the flash-sign popup scroll itself: while it is touched the outer
 * scroll view may not take the gesture.
 */
class CommentTouchListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		v.getParent().requestDisallowInterceptTouchEvent(true);
		// Returning false lets the comment view handle the touch itself and scroll its own text.
		return false;
	}
}
