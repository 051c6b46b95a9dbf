/*
 * Pull-to-refresh handler for the task list. A pull down hides the loading views and no-data text
 * before calling refreshMissions, so only the refresh indicator shows. A pull up does nothing.
 */
package com.jalrolix.voffice.tasklist;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh listener for the task list
 */
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final AssignedTaskFragment owner;

    PullRefreshListener(AssignedTaskFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        owner.loadingLayout.setVisibility(View.GONE);
        owner.loadingBar.setVisibility(View.GONE);
        owner.noDataText.setVisibility(View.GONE);

        owner.refreshMissions();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }
}
