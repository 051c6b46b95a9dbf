/*
 * Loads the next page when the user scrolls near the end of the list, unless a pull-to-refresh is
 * running. It reads and writes the owning fragment's fields directly. The keyword picks between
 * search paging and plain document paging. isLoadingMore blocks repeated scroll callbacks from
 * starting overlapping loads, though the pendingCount branch does not check it.
 */
package com.jalrolix.voffice.documentsign;

import android.view.View;
import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final ToEnactListFragment fragment;

    LoadMoreScrollListener(ToEnactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // A larger first visible index than last time means the user moved down. An equal index
        // counts as not scrolled down.
        if (firstVisibleItem > fragment.firstVisibleItem) {
            fragment.scrolledDown = true;
        } else {
            fragment.scrolledDown = false;
        }
        fragment.firstVisibleItem = firstVisibleItem;
        // The load starts when the last visible row is within the final two rows. For example,
        // with 20 items it fires once position 18 is visible.
        if (!fragment.pullRefreshList.isRefreshing() && view.getLastVisiblePosition() >= (totalItemCount - 2)) {


            // A non-empty keyword pages the search results from searchLoadedCount instead of the
            // document list.
            if (fragment.searchKeyword != null && fragment.searchKeyword.length() > 0) {
                if (fragment.searchResults != null && !fragment.searchNoMoreDocuments && fragment.searchResults.size() > 0 && !fragment.isLoadingMore) {
                    fragment.loading = true;
                    fragment.isLoadingMore = true;
                    fragment.loadingLayout.setVisibility(View.VISIBLE);
                    fragment.loadPage(fragment.searchLoadedCount, 2, 0);

                }
            } else {
                // This call runs whenever pendingCount is zero, without checking or setting
                // isLoadingMore.
                if (fragment.pendingCount == 0 && fragment.documents != null && fragment.documents.size() > 0) {
                    fragment.loadPage(fragment.loadedCount, 1, 1);

                }
                if (!fragment.noMoreDocuments && fragment.documents != null && !fragment.isLoadingMore && fragment.documents.size() > 0) {
                    fragment.loadPage(fragment.loadedCount, 0, 0);
                    fragment.loading = true;
                    fragment.isLoadingMore = true;
                    fragment.loadingLayout.setVisibility(View.VISIBLE);

                }
            }

        }
    }
}
