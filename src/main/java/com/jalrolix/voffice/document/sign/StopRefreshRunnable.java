/*
 * Ends the pull-to-refresh animation on the fragment's list; loadDocuments posts it 500 ms after
 * finding no network.
 */
package com.jalrolix.voffice.document.sign;

class StopRefreshRunnable implements Runnable {

    final DocumentSignFragment fragment;

    StopRefreshRunnable(DocumentSignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.onRefreshComplete();
    }
}
