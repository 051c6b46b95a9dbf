package com.jalrolix.voffice.work;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-down refresh: hides the owner's own indicators, since the pull view shows its own
 * progress, and reloads from the first page.
 */
class PullRefreshListener implements com.handmark.pulltorefresh.library.y {
    final UnitsAssignedFragment owner;

    PullRefreshListener(UnitsAssignedFragment owner) {
        super();
        this.owner = owner;
    }

    public void a(PullToRefreshBase refreshView) {
        this.owner.loadingLayout.setVisibility(View.GONE);
        this.owner.loadingBar.setVisibility(View.GONE);
        this.owner.noDataView.setVisibility(View.GONE);
        this.owner.onRefresh();
    }

    public void b(PullToRefreshBase refreshView) {
    }
}
