package com.jalrolix.voffice.documentsign;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.y;

/**
 * Pull-to-refresh callback; the first callback refreshes the whole list, the second does nothing.
 */
class RefreshListener implements y {
    final SignedListFragment fragment;

    RefreshListener(SignedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(PullToRefreshBase refreshView) {
        fragment.refresh();
    }

    @Override
    public void b(PullToRefreshBase refreshView) {
    }
}
