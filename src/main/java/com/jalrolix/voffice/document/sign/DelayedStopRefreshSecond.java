/*
 * Runnable that ends the fragment list's pull-to-refresh animation; loadNormal posts it 500 ms
 * later when a refresh finds no network.
 */
package com.jalrolix.voffice.document.sign;

class DelayedStopRefreshSecond implements Runnable {
    final SignListFragment fragment;

    DelayedStopRefreshSecond(final SignListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.listView.onRefreshComplete();
    }
}
