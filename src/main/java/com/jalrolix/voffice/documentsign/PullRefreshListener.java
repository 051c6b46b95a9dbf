package com.jalrolix.voffice.documentsign;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Bridges the pull-to-refresh callback to the fragment. Only onPullDownToRefresh() triggers a refresh.
 */
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final DocumentSignListFragment fragment;

    PullRefreshListener(DocumentSignListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.refreshFromPull();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

}
