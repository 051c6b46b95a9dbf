/*
 * Posted through a Handler by SignedListFragment.requestPage, 500 ms after a refresh finds no
 * network; it holds the fragment only to reach its listView.
 */
package com.jalrolix.voffice.documentsign;

class SignedDelayedRefreshStop implements Runnable
{
    final SignedListFragment fragment;

    SignedDelayedRefreshStop(SignedListFragment fragment)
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
