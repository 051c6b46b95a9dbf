/*
 * Reacts to a pull-to-refresh on CalendarWeekFragment2's meeting list. When offline it ends the
 * refresh shortly afterwards; otherwise it starts a silent reload of the fragment's meeting
 * requests.
 */
package com.jalrolix.voffice.calendar;

import android.os.Handler;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalrolix.voffice.utils.AppUtils2;

class DayRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final CalendarWeekFragment2 fragment;

    DayRefreshListener(CalendarWeekFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {

        if(!AppUtils2.isNetworkAvailable(fragment.context))
        {
            Handler h = new Handler();
            h.postDelayed(new DayReloadTask(this), 200);
            return;
        }

        fragment.silentLoad =  true;

        // hasData guards the reload. Clearing it means a second pull does nothing until hasData is
        // set true again. viewMode 1 also reloads commanders.
        if (fragment.hasData) {
            fragment.hasData = false;

            if(fragment.viewMode==1) {
                fragment.requestMeetingWeek(fragment.meetingType);
                fragment.requestCommanders();
            }
            else
                fragment.requestWorkMeetings(fragment.defaultTypeCode);
        }
    }
}
