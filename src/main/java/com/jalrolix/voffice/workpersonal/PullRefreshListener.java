/*
 * Pulling the list down restarts the user picker's load from offset 0, and the refreshing flag
 * makes the response replace the old rows; pulls made while one is pending are ignored.
 */
package com.jalrolix.voffice.workpersonal;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final UserPickerDialog owner;

    PullRefreshListener(UserPickerDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onRefresh(PullToRefreshBase pullToRefreshBase) {
        if (owner.refreshing) return;
        owner.refreshing = true;
        owner.reachedEnd = false;
        owner.loadUsers();
    }
}
