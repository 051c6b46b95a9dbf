package com.jalrolix.voffice.documentsign;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Routes the pull-to-refresh callback to the fragment. Only callback a triggers a reload.
 */
public class DraftsSignedRefreshListener implements com.handmark.pulltorefresh.library.y {
    final DraftsSignedFragment fragment;

    public DraftsSignedRefreshListener(DraftsSignedFragment fragment) {
        super();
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
