/*
 * Ends the owning fragment's pull-to-refresh indicator when run; search posts it on a Handler 500
 * ms after finding no network, and it needs the owner's listView to be bound.
 */
package com.jalrolix.voffice.document;

/**
 * Runnable that ends the pull-to-refresh state; it is posted with a delay when offline.
 */
class ReceivedStopRefreshTask implements Runnable {
    ReceivedStopRefreshTask(ReceivedDocumentListFragment docListFragment) {
        this.owner = docListFragment;
    }
    @Override
    public void run() {
        owner.listView.onRefreshComplete();
    }
    final ReceivedDocumentListFragment owner;
}
