/*
 * Runnable that, when run, ends the refresh of the given fragment's list view.
 */
package com.jalrolix.voffice.documentsign;

class StopRefreshDelayRunnable implements Runnable {
    /**
     * Fragment whose list view is read each time the task runs.
     */
    final AllSignListFragment outer;

    StopRefreshDelayRunnable(AllSignListFragment outer) {
        this.outer = outer;
    }

    public void run() {
        outer.listView.onRefreshComplete();
    }
}
