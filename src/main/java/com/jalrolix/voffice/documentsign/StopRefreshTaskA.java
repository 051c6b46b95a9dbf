package com.jalrolix.voffice.documentsign;

class StopRefreshTaskA implements Runnable {
    final DocumentSignFragment3 fragment;

    StopRefreshTaskA(DocumentSignFragment3 documentFragment) {
        fragment = documentFragment;
    }

    /**
     * Ends the list's refresh animation; posted with a delay after an offline search request.
     */
    @Override
    public void run() {
        fragment.listView.onRefreshComplete();

    }
}
