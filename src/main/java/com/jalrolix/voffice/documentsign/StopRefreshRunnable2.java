package com.jalrolix.voffice.documentsign;

class StopRefreshRunnable2 implements Runnable {
    final AllSignListFragment outer;

    StopRefreshRunnable2(AllSignListFragment outer) {
        this.outer = outer;
    }

    public void run() {
        outer.listView.n();
    }
}
