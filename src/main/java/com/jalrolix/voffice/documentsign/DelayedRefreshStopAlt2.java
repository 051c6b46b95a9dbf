package com.jalrolix.voffice.documentsign;

class DelayedRefreshStopAlt2 implements Runnable
{
    final SignedListFragment fragment;

    DelayedRefreshStopAlt2(SignedListFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Same as DelayedRefreshStop2, used when the count request fails its network check.
     */
    public void run() {
        fragment.listView.n();
    }
}
