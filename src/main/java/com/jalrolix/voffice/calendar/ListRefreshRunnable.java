package com.jalrolix.voffice.calendar;

import com.jalrolix.voffice.utils.DialogUtils;

/**
 * Shows a message and then reloads the list content of the owning listener's owner.
 */
class ListRefreshRunnable implements Runnable {
    final CalendarRefreshListener owner;

    ListRefreshRunnable(CalendarRefreshListener localCalendarRefreshListener) {
        owner = localCalendarRefreshListener;
    }

    @Override
    public void run() {
        // Reads the static activity of CalendarListFragment, so that field must be set when this
        // runs.
        DialogUtils.showMessage(
                -1,
                "",
                CalendarListFragment.activity);
        owner.owner.contentHolder.reload();
    }
}
