/*
 * Runnable that ends the fragment list's pull-to-refresh animation; requestPage posts it 500 ms
 * after finding no network.
 */
package com.jalrolix.voffice.document.sign;

class ApprovedDelayedStop implements Runnable {
    final ApprovedReviewFragment fragment;

    ApprovedDelayedStop(ApprovedReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.onRefreshComplete();
    }
}
