package com.jalrolix.voffice.documentsign;

/**
 * Stops the pull refresh indicator after the offline path of a count request.
 */
class DelayedRefreshStopTask implements Runnable {
    final DocumentSignFragment2 fragment;

    DelayedRefreshStopTask(DocumentSignFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.onRefreshComplete();
    }
}
