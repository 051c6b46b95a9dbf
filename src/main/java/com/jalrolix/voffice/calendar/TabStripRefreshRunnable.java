/*
 * Delayed task that tells the static CalendarFragment tab strip to redraw its tabs from the pager
 * adapter.
 */
package com.jalrolix.voffice.calendar;

final class TabStripRefreshRunnable implements Runnable {

	final CalendarFragment fragment;

	TabStripRefreshRunnable(CalendarFragment calendarFragment) {
		this.fragment = calendarFragment;
	}

	@Override
	public void run() {
		CalendarFragment.tabStrip.notifyDataSetChanged();
	}
}
