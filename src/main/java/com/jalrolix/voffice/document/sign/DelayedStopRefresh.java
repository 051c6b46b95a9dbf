/*
 * Runnable that ends the fragment list's pull-to-refresh animation; loadPage posts it 500 ms later
 * when a refresh finds no network.
 */
package com.jalrolix.voffice.document.sign;

class DelayedStopRefresh implements Runnable {
    final SignListFragment fragment;

    DelayedStopRefresh(final SignListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.listView.onRefreshComplete();
    }
}
