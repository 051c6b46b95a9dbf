/*
 * Runnable that calls onRefreshComplete on the fragment's list view, ending its pull-to-refresh
 * state.
 */
package com.jalrolix.voffice.documentsign;

class RefreshStopTask implements Runnable {
    final DraftsInSigningFragment fragment;

    RefreshStopTask(DraftsInSigningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.onRefreshComplete();
    }
}
