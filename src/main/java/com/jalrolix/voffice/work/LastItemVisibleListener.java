/*
 * Passes the pull-to-refresh list's last-row callback straight to UnitsAssignedFragment.loadMore.
 * This listener adds no guard of its own against repeated calls.
 */
package com.jalrolix.voffice.work;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Loads the next page when the last row comes into view.
 */
class LastItemVisibleListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final UnitsAssignedFragment owner;

    LastItemVisibleListener(UnitsAssignedFragment owner) {
        super();
        this.owner = owner;
    }

    public void onLastItemVisible() {
        this.owner.loadMore();
    }
}
