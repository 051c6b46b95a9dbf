/*
 * Pages the received document list as it scrolls, sharing all state with the owning fragment
 * through its fields. Each event first records direction, then, unless a refresh runs or the end
 * is still far, it may request the unread count and the next page. This listener never clears
 * isSearching, so later pages wait until the fragment resets it.
 */
package com.jalrolix.voffice.document;

import android.view.View;
import android.widget.AbsListView;

class ReceivedDocScrollListener implements AbsListView.OnScrollListener {
    ReceivedDocScrollListener(ReceivedDocumentListFragment docListFragment) {
        this.owner = docListFragment;
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Records scroll direction by comparing with the previous first visible row.
        if (firstVisibleItem > owner.firstVisible) {
            owner.scrolledDown = true;
        } else {
            owner.scrolledDown = false;
        }

        // This is stored after the comparison so the next event compares against this one.
        owner.firstVisible = firstVisibleItem;

        if (owner.listView.isRefreshing()) {
            return;
        }

        // Loads more only when the last visible row is within two of the end and no pull refresh
        // is running; pendingRefresh makes the reply append.
        if (view.getLastVisiblePosition() < totalItemCount - 2) {
            return;
        }
        // unreadCount is static, so the check is shared across instances, and, for example, 0
        // unread with 5 documents loaded sends a count request.
        if (ReceivedDocumentListFragment.unreadCount == 0 && owner.docList.getDocuments().size() > 0) {
            owner.countDocuments(ReceivedDocumentListFragment.docNotRead);
        }
        if (!owner.reachedEnd && !owner.isSearching) {
            owner.pendingRefresh = true;
            owner.isSearching = true;
            // owner.page is passed unchanged, since this listener never increments it.
            owner.search(owner.page, ReceivedDocumentListFragment.searchType);
            // loadingLayout may be null, so it is checked before the progress row is shown.
            if (owner.loadingLayout != null) {
                owner.loadingLayout.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
    final ReceivedDocumentListFragment owner;
}
