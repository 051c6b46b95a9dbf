package com.jalrolix.voffice.document;

/**
 * Runnable that calls onRefreshComplete() on the owner fragment's list view when posted to a handler.
 */
class DocListReloadTask implements Runnable {
    final SearchDocumentListFragment owner;
    DocListReloadTask(SearchDocumentListFragment f) { this.owner = f; }
    @Override
    public void run() {
        owner.listView.onRefreshComplete();
    }
}
