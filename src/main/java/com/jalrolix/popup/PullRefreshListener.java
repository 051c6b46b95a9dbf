/*
 * Pull-to-refresh listener for the StaffPickerDialog list. Pulling down reloads the list from
 * offset 0 and pulling up does nothing.
 */
package com.jalrolix.popup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final StaffPickerDialog owner;

    PullRefreshListener(StaffPickerDialog staffPickerDialog) {
        this.owner = staffPickerDialog;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        this.owner.offset = 0;
        this.owner.loadingMore = true;
        // The keyword is taken untrimmed here, unlike the Enter-key search, and showAllStaff is
        // turned off before the reload.
        this.owner.searchKeyword = this.owner.searchEdit.getText().toString();
        this.owner.showAllStaff = false;
        this.owner.loadStaffPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
    }
}
