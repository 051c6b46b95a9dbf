package com.jalrolix.voffice.document;

/**
 * Delayed task that calls onRefreshComplete() on the owner fragment's list view.
 */
class DocListHideLoadingTask2 implements Runnable {
    final DocListFragment2 owner;
    DocListHideLoadingTask2(DocListFragment2 f) { this.owner = f; }
    @Override
    public void run() {
        owner.listView.onRefreshComplete();
    }
}
