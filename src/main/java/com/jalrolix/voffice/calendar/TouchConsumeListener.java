package com.jalrolix.voffice.calendar;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on an overlay so taps do not pass through to the calendar beneath it.
 */
class TouchConsumeListener implements View.OnTouchListener {
	final CalendarFragment fragment;

	TouchConsumeListener(CalendarFragment fragment) {
		this.fragment = fragment;
	}

	// Consumes every touch so it does not reach the views underneath
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
