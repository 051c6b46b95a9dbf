/*
 * SignedListFragment.requestSearchCount posts this Runnable 500 ms after a refresh finds no
 * network; it ends the refresh on the fragment's listView.
 */
package com.jalrolix.voffice.documentsign;

class SignedDelayedRefreshStopAlt implements Runnable
{
    final SignedListFragment fragment;

    SignedDelayedRefreshStopAlt(SignedListFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Same as SignedDelayedRefreshStop, used when the count request fails its network check.
     */
    public void run() {
        fragment.listView.onRefreshComplete();
    }
}
