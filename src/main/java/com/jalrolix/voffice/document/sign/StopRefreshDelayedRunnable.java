/*
 * Ends the pull-to-refresh animation on the fragment's list; loadReviewCount posts it 500 ms after
 * finding no network.
 */
package com.jalrolix.voffice.document.sign;

class StopRefreshDelayedRunnable implements Runnable {

    final DocumentSignFragment fragment;

    StopRefreshDelayedRunnable(DocumentSignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.onRefreshComplete();
    }
}
