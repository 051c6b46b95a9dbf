/*
 * Handles pull gestures on the all-sign list. A pull down marks the fragment as refreshing and
 * loading, hides the bottom loading row and reloads the data; a pull up does nothing.
 */
package com.jalrolix.voffice.documentsign;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AllSignRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final AllSignListFragment outer;

    AllSignRefreshListener(AllSignListFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        outer.refreshing = true;
        outer.loading = true;
        outer.loadingLayout.setVisibility(View.GONE);
        outer.refreshData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }
}
