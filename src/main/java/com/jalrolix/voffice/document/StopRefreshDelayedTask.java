package com.jalrolix.voffice.document;

/**
 * Runnable that ends the pull-to-refresh state; countDocuments posts it when offline.
 */
class StopRefreshDelayedTask implements Runnable {
    StopRefreshDelayedTask(DocumentListFragment2 docListFragment) {
        this.owner = docListFragment;
    }
    @Override
    public void run() {
        owner.listView.onRefreshComplete();
    }
    final DocumentListFragment2 owner;
}
