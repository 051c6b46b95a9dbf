/*
 * Runnable that requestList posts 500 ms after a failed network check, to end the list's
 * pull-to-refresh indicator.
 */
package com.jalrolix.voffice.documentsign;

class RefreshStopRunnable implements Runnable {

    final SignListFragment fragment;

    RefreshStopRunnable(final SignListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.onRefreshComplete();
    }
}
