package com.jalrolix.voffice.documentsign;

class DelayedRefreshStop2 implements Runnable
{
    final DocumentSignListFragment2 fragment;

    DelayedRefreshStop2(DocumentSignListFragment2 fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Closes the refresh header after a failed network check.
     */
    public void run()
    {
        fragment.listView.onRefreshComplete();
    }
}
