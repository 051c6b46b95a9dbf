package com.jalrolix.voffice.documentsign;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Routes the pull-to-refresh callback to the fragment. Only callback a triggers a reload.
 */
public class PullRefreshListener4 implements PullToRefreshBase.OnRefreshListener2 {
    final DocumentSignFragment4 fragment;

    public PullRefreshListener4(DocumentSignFragment4 fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

}
