package com.jalrolix.voffice.document;

/**
 * Delayed task that calls onRefreshComplete() on the owner fragment's list view.
 */
class DocListHideLoadingTask2 implements Runnable {
    final ProcessingDocListFragment owner;
    DocListHideLoadingTask2(ProcessingDocListFragment f) { this.owner = f; }
    @Override
    public void run() {
        owner.listView.onRefreshComplete();
    }
}
