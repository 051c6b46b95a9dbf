/*
 * Restarts user loading from the first page when the list is pulled down; pulling up does nothing.
 */
package com.jalrolix.popup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final UserPicker owner;

    PullToRefreshListener(UserPicker owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        owner.pageOffset = 0;
        owner.isRefreshing = true;
        // The search text is taken untrimmed here, unlike the search key listener, which trims it.
        owner.searchKeyword = UserPicker.searchEdit.getText().toString();
        owner.isSearching = false;
        owner.loadUsers();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }
}
