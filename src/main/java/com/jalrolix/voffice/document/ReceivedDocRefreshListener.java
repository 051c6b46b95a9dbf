/*
 * Pull-down clears paging so the received list reloads from page zero, while pull-up does nothing.
 */
package com.jalrolix.voffice.document;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-down handler: resets paging and forces a full reload; refresh sends its own count request
 * as well.
 */
class ReceivedDocRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    ReceivedDocRefreshListener(ReceivedDocumentListFragment docListFragment) {
        this.owner = docListFragment;
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase view) {
        // page and forceReload are already reset by the time countDocuments and refresh() run.
        owner.page = 0;
        owner.forceReload = true;
        owner.countDocuments(ReceivedDocumentListFragment.docNotRead);
        owner.refresh();
    }
    /**
     * Loading further pages is left to the scroll listener.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase view) {

    }
    final ReceivedDocumentListFragment owner;
}
