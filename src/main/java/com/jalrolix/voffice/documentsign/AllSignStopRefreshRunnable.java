/*
 * Stops the all-sign list's pull-to-refresh indicator when run, as a posted callback.
 */
package com.jalrolix.voffice.documentsign;

class AllSignStopRefreshRunnable implements Runnable {
    final AllSignListFragment outer;

    AllSignStopRefreshRunnable(AllSignListFragment outer) {
        this.outer = outer;
    }

    public void run() {
        outer.listView.onRefreshComplete();
    }
}
