/*
 * Forwards a pull-down gesture on the list to DraftsSignedFragment.refresh and ignores pull-up, so
 * this listener never pages; later pages come from scrolling instead.
 */
package com.jalrolix.voffice.documentsign;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Routes the pull-to-refresh callback to the fragment. Only callback a triggers a reload.
 */
public class DraftsSignedRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final DraftsSignedFragment fragment;

    public DraftsSignedRefreshListener(DraftsSignedFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.refresh();
    }

    /**
     * Left empty on purpose: a pull-up gesture starts no request.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

}
