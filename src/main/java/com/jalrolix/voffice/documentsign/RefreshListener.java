/*
 * Hands pull-to-refresh gestures to the owning signed-list fragment: a pull down reloads through
 * its refresh method, and a pull up does nothing.
 */
package com.jalrolix.voffice.documentsign;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final SignedListFragment fragment;

    RefreshListener(SignedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }
}
