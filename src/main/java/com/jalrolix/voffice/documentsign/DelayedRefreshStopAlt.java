/*
 * Ends the fragment list's pull-to-refresh animation when posted with a delay by
 * requestTotalCount.
 */
package com.jalrolix.voffice.documentsign;

class DelayedRefreshStopAlt implements Runnable {

    final DocumentSignListFragment fragment;

    DelayedRefreshStopAlt(DocumentSignListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.onRefreshComplete();
    }

}
