/*
 * Handles the pull-down gesture on the fragment's list by flagging a refresh in progress and
 * reloading its data; pulling up does nothing.
 */
package com.jalrolix.voffice.documentsign;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DocumentSignRefreshListener implements
        PullToRefreshBase.OnRefreshListener2 {
    final LeaderRejectedFragment fragment;

    DocumentSignRefreshListener(LeaderRejectedFragment docFragment) {
        fragment = docFragment;
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.refreshing = true;
        // Setting loading stops the scroll listener from starting a load-more request during the
        // reload, and the footer spinner is hidden.
        fragment.loading = true;
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.refreshData();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }
}
