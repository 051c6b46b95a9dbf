package com.jalrolix.voffice.calendar;

import com.jalrolix.voffice.utils.DialogUtils;

/**
 * Posted with a delay when offline; shows the message and ends the list's refresh state through
 * onRefreshComplete().
 */
class RefreshRunnable implements Runnable {
	final PullRefreshListener listener;

	RefreshRunnable(PullRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		DialogUtils.showMessage(-1, "", listener.fragment.activity);
		listener.fragment.meetingListView.onRefreshComplete();
	}
}
