package com.jalrolix.voffice.document;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.y;

/**
 * Pull-to-refresh callback. a() runs a full reload; b() does nothing.
 */
class DocListRefreshListener implements y {
    final ProcessingDocListFragment owner;
    DocListRefreshListener(ProcessingDocListFragment f) { this.owner = f; }

    @Override
    public void a(PullToRefreshBase refreshView) {
        owner.pageOffset = 0;
        owner.refreshing = true;
        // The count is requested here and again inside reloadDocuments.
        owner.requestCount(ProcessingDocListFragment.docProcessingKey);
        owner.reloadDocuments();
    }
    @Override
    public void b(PullToRefreshBase refreshView) {
    }
}
