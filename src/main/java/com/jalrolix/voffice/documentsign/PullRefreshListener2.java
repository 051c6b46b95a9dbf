package com.jalrolix.voffice.documentsign;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh handler: marks the fragment as refreshing so the response replaces the list
 * instead of appending to it.
 */
class PullRefreshListener2 implements PullToRefreshBase.OnRefreshListener2 {
    final DocumentSignFragment2 fragment;

    PullRefreshListener2(DocumentSignFragment2 fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.isPullRefreshing = true;
        fragment.isLoading = true;
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

}
