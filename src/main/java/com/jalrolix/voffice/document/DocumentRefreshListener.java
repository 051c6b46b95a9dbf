/*
 * Handles pull-to-refresh gestures for DocumentListFragment: pulling down resets paging, marks a
 * pending reload, asks for counts and calls refreshList, which keeps the current rows until new
 * ones arrive. Pulling up does nothing.
 */
package com.jalrolix.voffice.document;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DocumentRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final DocumentListFragment fragment;

    DocumentRefreshListener(DocumentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        this.fragment.pageIndex = 0;
        this.fragment.reloadPending = true;
        this.fragment.loadDocumentCount(DocumentListFragment.savedDocKey);
        this.fragment.refreshList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }
}
