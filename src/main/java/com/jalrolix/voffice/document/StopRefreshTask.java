/*
 * Ends the pull-to-refresh indicator on the owning ProcessingDocListFragment's listView when run.
 */
package com.jalrolix.voffice.document;

class StopRefreshTask implements Runnable {
    final ProcessingDocListFragment owner;

    StopRefreshTask(ProcessingDocListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        this.owner.listView.onRefreshComplete();
    }
}
