/*
 * Pull-to-refresh listener for the fragment's list. A pull down starts a full reload through
 * startRefresh, and a pull up does nothing because paging is driven by the scroll listener.
 */
package com.jalrolix.voffice.document.sign;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ApprovedPullListener implements PullToRefreshBase.OnRefreshListener2 {
    final ApprovedReviewFragment fragment;

    ApprovedPullListener(ApprovedReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.startRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }
}
