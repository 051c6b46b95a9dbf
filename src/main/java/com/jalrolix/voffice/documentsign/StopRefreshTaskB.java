/*
 * Runnable with the same effect as StopRefreshTaskA: running it marks the fragment's list refresh
 * complete.
 */
package com.jalrolix.voffice.documentsign;

class StopRefreshTaskB implements Runnable {
    final LeaderRejectedFragment fragment;

    StopRefreshTaskB(LeaderRejectedFragment documentFragment) {
        fragment = documentFragment;
    }

    @Override
    public void run() {
        fragment.listView.onRefreshComplete();
    }
}
