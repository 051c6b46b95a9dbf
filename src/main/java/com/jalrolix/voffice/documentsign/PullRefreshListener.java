package com.jalrolix.voffice.documentsign;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Bridges the pull-to-refresh callback to the fragment. Only a() triggers a refresh.
 */
class PullRefreshListener implements com.handmark.pulltorefresh.library.y {

    final DocumentSignListFragment fragment;

    PullRefreshListener(DocumentSignListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(PullToRefreshBase refreshView) {
        fragment.refreshFromPull();
    }

    @Override
    public void b(PullToRefreshBase refreshView) {

    }

}
