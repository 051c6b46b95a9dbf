/*
 * Pull-to-refresh handler for WeekMeetingFragment. When offline, it posts a ListRefreshRunnable
 * after 200 ms. When online, it sets the fragment's refreshing flag and requests meetings only if
 * needsReload is set; otherwise it just ends the pull.
 */
package com.jalrolix.voffice.calendar;

import android.os.Handler;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalrolix.voffice.utils.AppUtils2;

class CalendarRefreshListener implements PullToRefreshBase.OnRefreshListener {

	final WeekMeetingFragment owner;

	CalendarRefreshListener(WeekMeetingFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		if (!AppUtils2.isNetworkAvailable(owner.context)) {

			Handler handler = new Handler();
			handler.postDelayed(new ListRefreshRunnable(this), 200);

		} else {

			this.owner.refreshing = true;

			if (owner.needsReload) {
				owner.needsReload = false;
				owner.requestWorkMeetings();
			}else
				owner.listView.onRefreshComplete();
		}
	}

}
