/*
 * Ends the refreshing state of the search fragment's pull-to-refresh list when run.
 */
package com.jalrolix.voffice.document.libsearch;

class ScrollResetRunnable implements Runnable {
    final SearchDocumentFragment activity;

    ScrollResetRunnable(SearchDocumentFragment activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.onRefreshComplete();
    }
}
