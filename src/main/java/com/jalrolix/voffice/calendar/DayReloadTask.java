/*
 * Posted 200 ms later by DayRefreshListener when offline. Shows a DialogUtils message through the
 * fragment's static activity, then stops the pending refresh.
 */
package com.jalrolix.voffice.calendar;

import com.jalrolix.voffice.utils.DialogUtils;

class DayReloadTask implements Runnable {
    final DayRefreshListener listener;

    DayReloadTask(DayRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        DialogUtils.showMessage(-1, "", CalendarWeekFragment2.activity);

        // Ends the refresh through the list view's onRefreshComplete().
        listener.fragment.meetingListView.onRefreshComplete();
    }
}
