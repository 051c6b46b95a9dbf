/*
 * Connects a pull-down gesture to SignListFragment: it marks the fragment as refreshing and busy,
 * hides the footer loader and calls loadData. Pull-up does nothing.
 */
package com.jalrolix.voffice.documentsign;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh listener: the pull-down handler reloads the list; the other handler does
 * nothing.
 */
class SignListRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final SignListFragment fragment;

    SignListRefreshListener(final SignListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Both flags are set before loadData so the response handler clears the list and no
        // concurrent scroll load starts.
        fragment.isPullRefreshing = true;
        fragment.isLoading = true;
        // The footer loader is hidden because the pull-to-refresh header shows progress during a
        // refresh.
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }
}
