/*
 * Starts a full reload when the list is pulled down, and does nothing on pull-up.
 */
package com.jalrolix.voffice.document.sign;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener2 implements PullToRefreshBase.OnRefreshListener2 {
    final SignListFragment fragment;

    PullRefreshListener2(final SignListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase pullToRefreshBase) {
        // Both flags are set before refreshList, so the reply replaces the rows and scroll paging
        // stays blocked until it arrives.
        this.fragment.refreshing = true;
        this.fragment.requesting = true;
        this.fragment.loadingLayout.setVisibility(View.GONE);
        this.fragment.refreshList();
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase pullToRefreshBase) {
    }
}
