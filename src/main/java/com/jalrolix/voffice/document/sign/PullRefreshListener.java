/*
 * Pull-down handler that marks the fragment as refreshing and loading, hides the load-more footer
 * and restarts loading through the fragment.
 */
package com.jalrolix.voffice.document.sign;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final ExpiredReviewFragment fragment;

    PullRefreshListener(ExpiredReviewFragment culISingFragment) {
        fragment = culISingFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pulltorefreshbase) {
        fragment.refreshing = true;
        fragment.loading = true;
        // 8 is View.GONE, so the footer stays hidden during a full refresh.
        fragment.loadingLayout.setVisibility(8);
        fragment.startLoad();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pulltorefreshbase) {
    }
}
