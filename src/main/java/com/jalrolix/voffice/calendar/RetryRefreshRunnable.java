/*
 * Runs after a pull-to-refresh found no network. It shows an error dialog on the weekly fragment's
 * static activity, then ends the list's refresh animation.
 */
package com.jalrolix.voffice.calendar;

import com.jalrolix.voffice.utils.DialogUtils;

final class RetryRefreshRunnable implements Runnable {

	final WeeklyRefreshListener listener;

    RetryRefreshRunnable(WeeklyRefreshListener weeklyRefreshListener) {
		listener = weeklyRefreshListener;
	}

	@Override
	public void run() {
		DialogUtils.showError(-1, "",
				WeeklyCalendarFragment.activity);
        listener.fragment.meetingListView.onRefreshComplete();
	}
}
