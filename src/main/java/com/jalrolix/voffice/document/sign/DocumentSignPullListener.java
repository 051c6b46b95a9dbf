/*
 * Starts a full reload of the sign list when the user pulls down. It sets the fragment's isBusy
 * flag so scroll paging waits until the reload clears it. Pulling up does nothing.
 */
package com.jalrolix.voffice.document.sign;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DocumentSignPullListener implements PullToRefreshBase.OnRefreshListener2 {
    final DocumentSignListFragment fragment;

    DocumentSignPullListener(DocumentSignListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        fragment.isRefreshing = true;
        fragment.isBusy = true;
        // Hides loadingLayout, which the scroll listener shows while a page loads.
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.reloadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
    }
}
