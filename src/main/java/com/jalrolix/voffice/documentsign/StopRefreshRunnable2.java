package com.jalrolix.voffice.documentsign;

class StopRefreshRunnable2 implements Runnable {
    final DocumentSignListFragment4 outer;

    StopRefreshRunnable2(DocumentSignListFragment4 outer) {
        this.outer = outer;
    }

    public void run() {
        outer.listView.onRefreshComplete();
    }
}
