/*
 * Runnable that requestUnsignedCount posts 500 ms after a failed network check, to end the list's
 * pull-to-refresh indicator.
 */
package com.jalrolix.voffice.documentsign;

class RefreshStopDelayedRunnable implements Runnable {

    final SignListFragment fragment;

    RefreshStopDelayedRunnable(final SignListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void run() {
        fragment.listView.onRefreshComplete();
    }
}
