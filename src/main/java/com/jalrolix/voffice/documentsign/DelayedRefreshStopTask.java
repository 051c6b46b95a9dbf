/*
 * Runnable that calls onRefreshComplete on the fragment's list view, ending its pull-to-refresh
 * state.
 */
package com.jalrolix.voffice.documentsign;

class DelayedRefreshStopTask implements Runnable {
    final DraftsInSigningFragment fragment;

    DelayedRefreshStopTask(DraftsInSigningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.onRefreshComplete();
    }
}
