package com.jalrolix.voffice.documentsign;

class DelayedRefreshStop2 implements Runnable
{
    final SignedListFragment fragment;

    DelayedRefreshStop2(SignedListFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Closes the refresh header after a failed network check.
     */
    public void run()
    {
        fragment.listView.n();
    }
}
