/*
 * Handles pull-to-refresh on CalendarWeekFragment3's meeting list. When offline it defers a
 * WeekReloadTask by 200 ms. Otherwise it reloads commanders and week meetings, or ends the refresh
 * at once if no load has finished.
 */
package com.jalrolix.voffice.calendar;

import android.os.Handler;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalrolix.voffice.utils.AppUtils2;

class WeekRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final CalendarWeekFragment3 fragment;

    WeekRefreshListener(CalendarWeekFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {

        if (!AppUtils2.isNetworkAvailable(fragment.context)) {
            Handler h = new Handler();
            h.postDelayed(new WeekReloadTask(this), 200);
            return;
        }

        if(fragment.dataLoaded)
        {

            fragment.refreshing = true;

            fragment.loadCommanders();
            fragment.loadWeekMeetings(fragment.roleCode);

            // Cleared after both requests start, so another pull ends immediately until dataLoaded
            // is set true again.
            fragment.dataLoaded = false;
        }
        else {
            fragment.meetingListView.onRefreshComplete();
        }
    }
}
