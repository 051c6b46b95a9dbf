/*
 * Runnable that, when run, calls onRefreshComplete() on the owning ReceivedDocumentListFragment's
 * listView to signal that refreshing has finished.
 */
package com.jalrolix.voffice.document;

class StopRefreshDelayedTask implements Runnable {
    StopRefreshDelayedTask(ReceivedDocumentListFragment docListFragment) {
        this.owner = docListFragment;
    }
    @Override
    public void run() {
        owner.listView.onRefreshComplete();
    }
    final ReceivedDocumentListFragment owner;
}
