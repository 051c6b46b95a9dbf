/*
 * Handles pull gestures on the list. Pull-down marks a refresh and reloads the active list, so its
 * reply replaces the rows, or schedules the offline report when there is no network.
 */
package com.jalrolix.voffice.work;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalrolix.voffice.utils.AppUtils2;

class ConclusionRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final ConclusionFragment fragment;

    ConclusionRefreshListener(ConclusionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.refreshing = true;
        fragment.loading = true;
        if (!AppUtils2.isNetworkAvailable(fragment.activity)) {
            fragment.retryLater();
            return;
        }
        fragment.reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull-up only raises the flags; it starts no request.
        fragment.refreshing = true;
        fragment.loading = true;
    }
}
