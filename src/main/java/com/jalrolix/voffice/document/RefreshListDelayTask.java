package com.jalrolix.voffice.document;

/**
 * Runnable that calls onRefreshComplete() on the owner's refreshList when run.
 */
class RefreshListDelayTask implements Runnable {
    final DocumentListFragment owner;

    RefreshListDelayTask(DocumentListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        this.owner.refreshList.onRefreshComplete();
    }
}
