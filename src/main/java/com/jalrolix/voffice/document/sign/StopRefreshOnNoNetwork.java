/*
 * Runnable that ends the fragment list's pull-to-refresh indicator, for code that must defer that
 * call.
 */
package com.jalrolix.voffice.document.sign;

class StopRefreshOnNoNetwork implements Runnable {
    final DocumentSignListFragment fragment;

    StopRefreshOnNoNetwork(DocumentSignListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.onRefreshComplete();
    }
}
