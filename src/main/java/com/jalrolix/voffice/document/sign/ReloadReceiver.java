/*
 * Broadcast receiver that removes the row at the adapter's current offset from either the search
 * results or the regular list, lowers the matching count without going below zero, passes the
 * count to the loader and refreshes the adapter.
 */
package com.jalrolix.voffice.document.sign;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReloadReceiver extends BroadcastReceiver {

    final ExpiredReviewFragment fragment;

    ReloadReceiver(ExpiredReviewFragment culISingFragment) {
        fragment = culISingFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Skips all updates once the fragment is detached from its activity.
        if (fragment.getActivity() == null) {
            return;
        }
        // The list to edit is chosen by the static search text on ElectronicSignFragment, not by
        // this fragment's own keyword.
        if (ElectronicSignFragment.searchText != null && ElectronicSignFragment.searchText.length() > 0) {
            int index = fragment.adapter.getOffset();
            // The size check skips removal when the offset lies past the end of the list.
            if (fragment.searchResults.size() > index) {
                fragment.searchResults.remove(index);
            }
            if (fragment.searchCount >= 1) {
                fragment.searchCount = fragment.searchCount - 1;
            }
            fragment.loader.onMoved(fragment.searchCount, 10);
        } else {
            int index = fragment.adapter.getOffset();
            if (fragment.items.size() > index) {
                fragment.items.remove(index);
            }
            if (fragment.pendingCount >= 1) {
                fragment.pendingCount = fragment.pendingCount - 1;
            }
            fragment.loader.onMoved(fragment.pendingCount, 10);
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
