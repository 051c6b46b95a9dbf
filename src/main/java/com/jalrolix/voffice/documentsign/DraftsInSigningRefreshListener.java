/*
 * Only the pull-down gesture does anything. It writes the refresh and loading flags straight into
 * DraftsInSigningFragment's fields, hides the bottom loading row, and then calls loadData.
 */
package com.jalrolix.voffice.documentsign;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh handler: marks the fragment as refreshing so the response replaces the list
 * instead of appending to it.
 */
class DraftsInSigningRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final DraftsInSigningFragment fragment;

    DraftsInSigningRefreshListener(DraftsInSigningFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.isPullRefreshing = true;
        // DraftsInSigningScrollListener checks isLoading before paging, so setting it here stops
        // scrolling from starting a page request during the refresh.
        fragment.isLoading = true;
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

}
