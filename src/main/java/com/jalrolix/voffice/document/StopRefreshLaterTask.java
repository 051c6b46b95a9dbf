/*
 * Runnable that, when run, calls onRefreshComplete() on the owning ReceivedDocumentListFragment's
 * listView, just as StopRefreshDelayedTask does.
 */
package com.jalrolix.voffice.document;

class StopRefreshLaterTask implements Runnable {
    StopRefreshLaterTask(ReceivedDocumentListFragment docListFragment) {
        this.owner = docListFragment;
    }
    @Override
    public void run() {
        owner.listView.onRefreshComplete();
    }
    final ReceivedDocumentListFragment owner;
}
