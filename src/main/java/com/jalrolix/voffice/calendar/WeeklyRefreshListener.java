/*
 * Pull-to-refresh handler for WeeklyCalendarFragment. With a network, it marks the fragment as
 * refreshing and fetches only when needsReload is set; otherwise it just ends the gesture. With no
 * network, it schedules RetryRefreshRunnable 200 ms later to report the error.
 */
package com.jalrolix.voffice.calendar;

import android.os.Handler;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalrolix.voffice.utils.AppUtils2;

class WeeklyRefreshListener
		implements
			PullToRefreshBase.OnRefreshListener {

	final WeeklyCalendarFragment fragment;

    WeeklyRefreshListener(WeeklyCalendarFragment weeklyCalendarFragment) {
		fragment = weeklyCalendarFragment;
	}

    @Override
    public void onRefresh(PullToRefreshBase listView) {
        if (AppUtils2.isNetworkAvailable(fragment.context)) {
            fragment.isRefreshing = true;
            if (fragment.needsReload) {
                fragment.needsReload = false;
                fragment.requestWeekData();
            } else {
                fragment.meetingListView.onRefreshComplete();
            }
        } else {
            new Handler().postDelayed(new RetryRefreshRunnable(this), 200L);
        }
    }
}
