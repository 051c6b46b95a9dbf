package com.jalrolix.voffice.documentsign;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener3 implements PullToRefreshBase.OnRefreshListener2 {
    final DocumentSignListFragment4 outer;

    RefreshListener3(DocumentSignListFragment4 outer) {
        this.outer = outer;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        outer.refreshing = true;
        outer.loading = true;
        outer.loadingLayout.setVisibility(View.GONE);
        outer.refreshData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }
}
