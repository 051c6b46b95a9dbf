package com.jalrolix.voffice.documentsign;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AllSignRefreshListener implements com.handmark.pulltorefresh.library.y {
    final AllSignListFragment outer;

    AllSignRefreshListener(AllSignListFragment outer) {
        this.outer = outer;
    }

    @Override
    public void a(PullToRefreshBase refreshView) {
        outer.refreshing = true;
        outer.loading = true;
        outer.loadingLayout.setVisibility(View.GONE);
        outer.refreshData();
    }

    @Override
    public void b(PullToRefreshBase refreshView) {
    }
}
