/*
 * Pulling down reloads DocListFragment from the top: offset 0 and reloadRequested true make
 * refreshList take its full-reload branch with the centre progress bar hidden. Pulling up does
 * nothing.
 */
package com.jalrolix.voffice.document;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final DocListFragment owner;

    PullRefreshListener(DocListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        this.owner.pageOffset = 0;
        this.owner.reloadRequested = true;
        this.owner.loadCount(DocListFragment.docListType);
        this.owner.refreshList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }
}
