/*
 * A pull-down on the list starts a fresh staff load. It resets the loaded count, marks the dialog
 * as loading, takes the current search text untrimmed, clears search mode and loads the first
 * page. A pull-up does nothing.
 */
package com.jalrolix.popup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchPullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final UserPickerDialog dialog;

    SearchPullRefreshListener(UserPickerDialog userPickerDialog) {
        this.dialog = userPickerDialog;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        this.dialog.loadedCount = 0;
        this.dialog.loading = true;
        this.dialog.searchKeyword = this.dialog.searchInput.getText().toString();
        this.dialog.searchMode = false;
        this.dialog.loadStaffPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
    }
}
