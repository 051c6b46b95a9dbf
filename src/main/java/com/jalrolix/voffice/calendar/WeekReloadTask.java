/*
 * Posted 200 ms later by WeekRefreshListener when offline. Shows a DialogUtils message on the
 * fragment's activity, then ends the list's refresh.
 */
package com.jalrolix.voffice.calendar;

import com.jalrolix.voffice.utils.DialogUtils;

class WeekReloadTask implements Runnable {
    final WeekRefreshListener listener;

    WeekReloadTask(WeekRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        DialogUtils.showMessage(-1, "", listener.fragment.activity);

        listener.fragment.meetingListView.onRefreshComplete();
    }
}
