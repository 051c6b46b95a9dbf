package com.jalrolix.voffice.document.sign;

/**
 * Stops the pull-to-refresh animation once it is posted by requestData when there is no network.
 */
class DelayedRefreshStopper implements Runnable {

    final DocumentSignFragment2 fragment;

    DelayedRefreshStopper(DocumentSignFragment2 culISingFragment) {
        fragment = culISingFragment;
    }

    @Override
    public void run()
    {
        fragment.listView.onRefreshComplete();
    }
}
