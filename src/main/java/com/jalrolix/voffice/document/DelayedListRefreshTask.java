package com.jalrolix.voffice.document;

/**
 * Runnable that calls onRefreshComplete() on the owner's refreshListView when run.
 */
class DelayedListRefreshTask implements Runnable {
    final DocListFragment owner;

    DelayedListRefreshTask(DocListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        this.owner.refreshListView.onRefreshComplete();
    }
}
