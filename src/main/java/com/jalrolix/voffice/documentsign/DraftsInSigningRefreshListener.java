package com.jalrolix.voffice.documentsign;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.y;

/**
 * Pull-to-refresh handler: marks the fragment as refreshing so the response replaces the list
 * instead of appending to it.
 */
class DraftsInSigningRefreshListener implements y {
    final DraftsInSigningFragment fragment;

    DraftsInSigningRefreshListener(DraftsInSigningFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void a(PullToRefreshBase refreshView) {
        fragment.isPullRefreshing = true;
        fragment.isLoading = true;
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.loadData();
    }

    @Override
    public void b(PullToRefreshBase refreshView) {

    }

}
