/*
 * Handles a pull-to-refresh on CalendarWeekFragment. When offline, it posts RefreshRunnable after
 * 200 ms; when online, it sets needsReload and may reload meetings and commanders.
 */
package com.jalrolix.voffice.calendar;

import android.os.Handler;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalrolix.voffice.utils.AppUtils2;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final CalendarWeekFragment fragment;

	PullRefreshListener(CalendarWeekFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase base) {
		if (!AppUtils2.isNetworkAvailable(fragment.context)) {
			Handler h = new Handler();
			h.postDelayed(new RefreshRunnable(this), 200L);
		}
		else {
			fragment.needsReload = true;
			// Clearing hasData first means a pull made while it is false starts no load; only
			// viewMode 1 fetches.
			if (fragment.hasData) {
				fragment.hasData = false;
				if (fragment.viewMode == 1) {
					fragment.loadMeetings(fragment.currentFilter);
					fragment.loadCommanders();
				}
			}
		}
	}
}
