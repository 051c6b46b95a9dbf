/*
 * Handles pull-to-refresh by marking the controller as refreshing and reloading from the start:
 * commanders for the selected units in mode 1, otherwise the paged user list.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final UserPickerController outer;

    PullRefreshListener(UserPickerController _out) {
        outer = _out;
    }

    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        if (outer.refreshing) {
            return;
        }
        // The flag makes handleResponse replace the old list, and loadUsers restart at offset
        // zero.
        outer.refreshing = true;
        outer.noMoreData = false;
        if (outer.mode == 1) {
            outer.loadCommanders(outer.selectedOrgs, 2);
        } else {
            outer.loadUsers();
        }
    }
}
