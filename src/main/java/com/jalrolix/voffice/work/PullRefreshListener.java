/*
 * Handles only the pull-down gesture. onPullUpToRefresh is empty, so further pages come from the
 * scroll and last-row listeners.
 */
package com.jalrolix.voffice.work;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-down refresh: hides the owner's own indicators, since the pull view shows its own
 * progress, and reloads from the first page.
 */
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final UnitsAssignedFragment owner;

    PullRefreshListener(UnitsAssignedFragment owner) {
        super();
        this.owner = owner;
    }

    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // All three overlays are hidden before onRefresh, so a loading or empty-data view left
        // from the last load does not stay on screen during the pull.
        this.owner.loadingLayout.setVisibility(View.GONE);
        this.owner.loadingBar.setVisibility(View.GONE);
        this.owner.noDataView.setVisibility(View.GONE);
        this.owner.onRefresh();
    }

    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }
}
