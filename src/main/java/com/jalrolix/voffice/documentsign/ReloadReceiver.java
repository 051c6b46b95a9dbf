/*
 * Handles a reload broadcast by removing the selected row from the list now shown. That is the
 * search results when ElectronicSignFragment.searchText is non-empty, otherwise the documents. It
 * then lowers the matching pending count, reports it to the listener and refreshes the adapter.
 */
package com.jalrolix.voffice.documentsign;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReloadReceiver extends BroadcastReceiver {
    final ToEnactListFragment fragment;

    ReloadReceiver(ToEnactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts arriving after the fragment is detached are ignored.
        if (fragment.getActivity() != null) {
            if (ElectronicSignFragment.searchText != null && ElectronicSignFragment.searchText.length() > 0) {
                int index = fragment.adapter.getSelectedPosition();
                // An out-of-range index skips the removal, but the count below is still lowered.
                if (fragment.searchResults.size() > index) {
                    fragment.searchResults.remove(index);
                }
                // The count is lowered only from 1 or more, so it never goes below zero.
                if (fragment.searchPendingCount >= 1) {
                    fragment.searchPendingCount--;
                }
                fragment.listener.onMoved(fragment.searchPendingCount, 10);

            } else {
                int index = fragment.adapter.getSelectedPosition();
                if (fragment.documents.size() > index) {
                    fragment.documents.remove(index);
                }
                if (fragment.pendingCount >= 1) {
                    fragment.pendingCount--;
                }

                fragment.listener.onMoved(fragment.pendingCount, 10);

            }

            fragment.adapter.notifyDataSetChanged();
        }
    }
}
