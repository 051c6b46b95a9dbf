package com.jalrolix.voffice.documentsign;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DocumentSignRefreshListener implements
        com.handmark.pulltorefresh.library.y {
    final LeaderRejectedFragment fragment;

    DocumentSignRefreshListener(LeaderRejectedFragment docFragment) {
        fragment = docFragment;
    }


    /**
     * Pull-to-refresh: the refreshing flag makes responses replace, not append to, the current
     * list.
     */
    @Override
    public void a(PullToRefreshBase refreshView) {
        fragment.refreshing = true;
        fragment.loading = true;
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.refreshData();

    }

    @Override
    public void b(PullToRefreshBase refreshView) {

    }
}
