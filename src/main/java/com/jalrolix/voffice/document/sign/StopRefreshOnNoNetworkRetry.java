/*
 * Runnable with the same action as the other refresh-stopping task: it ends the pull-to-refresh
 * indicator on the fragment's list.
 */
package com.jalrolix.voffice.document.sign;

class StopRefreshOnNoNetworkRetry implements Runnable {
    final DocumentSignListFragment fragment;

    StopRefreshOnNoNetworkRetry(DocumentSignListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.onRefreshComplete();
    }
}
