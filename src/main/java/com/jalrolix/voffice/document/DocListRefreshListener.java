/*
 * Turns a pull-down on the processing document list into a fresh count request and a reload of the
 * first page.
 */
package com.jalrolix.voffice.document;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh callback. onPullDownToRefresh() runs a full reload; onPullUpToRefresh() does nothing.
 */
class DocListRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final ProcessingDocListFragment owner;
    DocListRefreshListener(ProcessingDocListFragment f) { this.owner = f; }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Setting refreshing first sends reloadDocuments down its full-reload branch, which hides
        // the progress bar and leaves the pull indicator showing.
        owner.pageOffset = 0;
        owner.refreshing = true;
        owner.requestCount(ProcessingDocListFragment.docProcessingKey);
        owner.reloadDocuments();
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }
}
