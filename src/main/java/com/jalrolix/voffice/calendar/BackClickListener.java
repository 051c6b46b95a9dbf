/*
 * Click handler that turns a tap into a back press on the calendar fragment's host activity.
 */
package com.jalrolix.voffice.calendar;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final CalendarFragment fragment;

	BackClickListener(CalendarFragment calendarFragment) {
		this.fragment = calendarFragment;
	}

	@Override
	public void onClick(View view) {
		this.fragment.hostActivity.onBackPressed();
	}
}
