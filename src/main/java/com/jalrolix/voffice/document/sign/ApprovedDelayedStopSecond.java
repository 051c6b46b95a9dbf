/*
 * Same task as ApprovedDelayedStop, but posted by fetchCount 500 ms after its network check fails.
 */
package com.jalrolix.voffice.document.sign;

class ApprovedDelayedStopSecond implements Runnable {
    final ApprovedReviewFragment fragment;

    ApprovedDelayedStopSecond(ApprovedReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.onRefreshComplete();
    }
}
