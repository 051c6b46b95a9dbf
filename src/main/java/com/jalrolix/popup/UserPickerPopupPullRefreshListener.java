/*
 * Pulling down restarts paging at offset 0, marks loading, takes the current search text, leaves
 * search mode and calls loadUsers. Pulling up does nothing.
 */
package com.jalrolix.popup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class UserPickerPopupPullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final UserPickerPopup outer;

    UserPickerPopupPullRefreshListener(UserPickerPopup outer) {
        this.outer = outer;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        outer.offset = 0;
        outer.loading = true;
        // The text is taken untrimmed here, so surrounding spaces reach loadUsers.
        outer.searchText = UserPickerPopup.searchEdit.getText().toString();
        outer.searchMode = false;
        outer.loadUsers();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }
}
