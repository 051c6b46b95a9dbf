/*
 * Drives lazy loading for DocumentSignListFragment. On each scroll event it records the first
 * visible row and scroll direction in the fragment. When the last visible row is within two of the
 * end, it requests the next page at searchOffset in search mode or documentsOffset in plain mode.
 * No page is requested during a pull refresh, while loadingMore is set, when the mode's list is
 * empty, or after the mode's end flag is set.
 */
package com.jalrolix.voffice.documentsign;

import android.view.View;
import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {

    final DocumentSignListFragment fragment;

    ListScrollListener(DocumentSignListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Direction compares against the index stored by the previous event.
        if (firstVisibleItem > fragment.firstVisibleItem)
            fragment.scrolledDown = true;
        else
            fragment.scrolledDown = false;

        fragment.firstVisibleItem = firstVisibleItem;
        if (fragment.listView.isRefreshing())
            return;

        // Lazy loading
        if (view.getLastVisiblePosition() >= totalItemCount - 2) {
            // Example: 22 items with the last visible position 20 gives 20 >= 20, so a load is
            // tried.
            if (fragment.searchKeyword != null && fragment.searchKeyword.length() > 0) {
                    if (fragment.searchResults != null && !fragment.searchExhausted && fragment.searchResults.size() > 0 && !fragment.loadingMore) {
                        fragment.loading = true;

                        fragment.loadingMore = true;
                        fragment.loadingLayout.setVisibility(View.VISIBLE);
                        fragment.requestPage(fragment.searchOffset);
                    }
            } else {
                // The count request goes out on every scroll event near the end while totalCount
                // stays 0 and items exist.
                if (fragment.totalCount == 0 && fragment.documents != null && fragment.documents.size() > 0)
                    fragment.requestTotalCount();
                if (!fragment.noMoreDocuments && fragment.documents != null && !fragment.loadingMore && fragment.documents.size() > 0) {
                    fragment.requestPage(fragment.documentsOffset);
                    fragment.loading = true;
                    fragment.loadingMore = true;
                    fragment.loadingLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }



}
