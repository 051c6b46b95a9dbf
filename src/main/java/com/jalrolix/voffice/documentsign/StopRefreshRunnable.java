/*
 * Ends the pull-to-refresh state of the fragment's list; as a Runnable it can be queued.
 */
package com.jalrolix.voffice.documentsign;

class StopRefreshRunnable implements Runnable {
    final ToEnactListFragment fragment;

    StopRefreshRunnable(ToEnactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pullRefreshList.onRefreshComplete();
    }
}
