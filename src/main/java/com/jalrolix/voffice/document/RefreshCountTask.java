package com.jalrolix.voffice.document;

/**
 * Runnable that calls onRefreshComplete() on the owner's refresh list view when it runs.
 */
class RefreshCountTask implements Runnable {
    RefreshCountTask(DocListFragment docListFragment) {
        this.owner = docListFragment;
    }
    @Override
    public void run() {
        owner.refreshListView.onRefreshComplete();
    }
    final DocListFragment owner;
}
