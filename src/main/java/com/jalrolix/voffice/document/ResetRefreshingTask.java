/*
 * Runnable that, when run, marks the owning ReceivedDocumentListFragment as no longer refreshing
 * by setting refreshing to false.
 */
package com.jalrolix.voffice.document;

class ResetRefreshingTask implements Runnable {
    ResetRefreshingTask(ReceivedDocumentListFragment docListFragment) {
        this.owner = docListFragment;
    }
    @Override
    public void run() {
        owner.refreshing = false;
    }
    final ReceivedDocumentListFragment owner;
}
