package com.jalrolix.voffice.document.sign;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.y;

class ApprovedPullListener implements y {
    final ApprovedReviewFragment fragment;

    ApprovedPullListener(ApprovedReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(PullToRefreshBase refreshView) {
        fragment.startRefresh();
    }

    @Override
    public void b(PullToRefreshBase refreshView) {
    }
}
