/*
 * Handles the pull gesture on the to-enact list: pulling down marks the fragment as refreshing and
 * busy, hides its load-more footer, then asks it to reload; pulling up does nothing.
 */
package com.jalrolix.voffice.documentsign;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh callback. It sets refreshing so the loaders keep the current items on screen and
 * replace them only once the first page arrives.
 */
class ToEnactRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final ToEnactListFragment fragment;

    ToEnactRefreshListener(ToEnactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

        fragment.refreshing = true;
        // Marking a load in flight blocks scroll-triggered paging until refreshData's reply
        // arrives.
        fragment.isLoadingMore = true;
        // The load-more footer is hidden while the whole list reloads from the first page.
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.refreshData();
    }


    /**
     * Left empty, so pulling up never starts a load.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }
}
