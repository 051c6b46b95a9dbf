package com.jalrolix.voffice.calendar;

import com.jalrolix.voffice.utils.DialogUtils;

/**
 * Shows the no-network message and then ends the refresh of the owning fragment's list.
 */
class ListRefreshRunnable implements Runnable {
    final CalendarRefreshListener owner;

    ListRefreshRunnable(CalendarRefreshListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        // Reads the static activity of WeekMeetingFragment, so that field must be set when this
        // runs.
        DialogUtils.showMessage(
                -1,
                "",
                WeekMeetingFragment.activity);
        owner.owner.listView.onRefreshComplete();
    }
}
