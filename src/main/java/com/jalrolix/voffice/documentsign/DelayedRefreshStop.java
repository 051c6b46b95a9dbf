/*
 * Ends the pull-to-refresh animation on the fragment's list when posted after a delay by
 * requestPage.
 */
package com.jalrolix.voffice.documentsign;

class DelayedRefreshStop implements Runnable {

    final DocumentSignListFragment fragment;

    DelayedRefreshStop(DocumentSignListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.onRefreshComplete();
    }

}
