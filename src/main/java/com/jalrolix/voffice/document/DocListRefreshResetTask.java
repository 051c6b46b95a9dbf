/*
 * Clears refreshScheduled, which ends the 300 ms window in which scheduleRefresh ignores repeat
 * calls.
 */
package com.jalrolix.voffice.document;

class DocListRefreshResetTask implements Runnable {
    final ProcessingDocListFragment owner;
    DocListRefreshResetTask(ProcessingDocListFragment f) { this.owner = f; }
    @Override
    public void run() {
        owner.refreshScheduled=false;
    }
}
