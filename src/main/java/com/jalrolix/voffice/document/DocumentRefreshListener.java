package com.jalrolix.voffice.document;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.y;

class DocumentRefreshListener implements y {
    final DocumentListFragment fragment;

    DocumentRefreshListener(DocumentListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Pulling to refresh restarts paging from 0. reloadPending makes refreshList skip its
     * cached-data shortcut, and an offline failure then schedules one retry.
     */
    @Override
    public void a(PullToRefreshBase refreshView) {
        this.fragment.pageIndex = 0;
        this.fragment.reloadPending = true;
        this.fragment.loadDocumentCount(DocumentListFragment.savedDocKey);
        this.fragment.refreshList();
    }

    @Override
    public void b(PullToRefreshBase refreshView) {
    }
}
