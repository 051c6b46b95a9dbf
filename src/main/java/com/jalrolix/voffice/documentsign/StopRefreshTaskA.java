/*
 * Runnable that tells the fragment's pull-to-refresh list its refresh is complete, ending the
 * refresh indicator.
 */
package com.jalrolix.voffice.documentsign;

class StopRefreshTaskA implements Runnable {
    final LeaderRejectedFragment fragment;

    StopRefreshTaskA(LeaderRejectedFragment documentFragment) {
        fragment = documentFragment;
    }

    @Override
    public void run() {
        fragment.listView.onRefreshComplete();

    }
}
