package com.jalrolix.voffice.documentsign;

class StopRefreshDelayRunnable implements Runnable {
    final DocumentSignListFragment4 outer;

    StopRefreshDelayRunnable(DocumentSignListFragment4 outer) {
        this.outer = outer;
    }

    public void run() {
        outer.listView.onRefreshComplete();
    }
}
