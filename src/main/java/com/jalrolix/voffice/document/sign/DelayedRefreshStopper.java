/*
 * Runnable that ends the pull-to-refresh animation on the fragment's list view when it runs.
 */
package com.jalrolix.voffice.document.sign;

class DelayedRefreshStopper implements Runnable {

    final ExpiredReviewFragment fragment;

    DelayedRefreshStopper(ExpiredReviewFragment culISingFragment) {
        fragment = culISingFragment;
    }

    @Override
    public void run()
    {
        fragment.listView.onRefreshComplete();
    }
}
