/*
 * Drives endless paging for the sign list. On each scroll it records the scroll direction. When
 * the last visible row is within two of the end and no pull refresh is running, it asks the
 * fragment for the next page of either the search results or the plain list. The fragment's isBusy
 * flag stops a second request from starting until something clears it.
 */
package com.jalrolix.voffice.document.sign;

import android.view.View;
import android.widget.AbsListView;

class DocumentSignScrollListener implements AbsListView.OnScrollListener {
    final DocumentSignListFragment fragment;

    DocumentSignScrollListener(DocumentSignListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Compares against the previous call's first row, so an unchanged position counts as not
        // scrolled down.
        if (firstVisibleItem > fragment.firstVisibleItem) {
            fragment.scrolledDown = true;
        } else {
            fragment.scrolledDown = false;
        }

        fragment.firstVisibleItem = firstVisibleItem;

        if (!fragment.listView.isRefreshing()) {
            int lastVisibleItem = absListView.getLastVisiblePosition();
            // For example, with 20 rows, loading starts once position 18 or 19 is the last
            // visible.
            if (lastVisibleItem >= totalItemCount - 2) {
                // A non-empty keyword selects search paging, which continues from searchOffset;
                // otherwise the list pages from loadedOffset.
                if (fragment.searchKeyword != null && fragment.searchKeyword.length() > 0) {
                    if (fragment.searchResults != null && !fragment.searchEndReached) {
                        int count = fragment.searchResults.size();
                        int offset = fragment.searchOffset;
                        if (count > 0 && !fragment.isBusy) {
                            fragment.isBusy = true;
                            fragment.isLoading = true;
                            fragment.isBusy = true;
                            fragment.loadingLayout.setVisibility(View.VISIBLE);
                            fragment.requestPage(offset);
                        }
                    }
                } else {
                    // While documents are loaded and unreadCount is still zero, the count is
                    // requested again on every qualifying scroll.
                    if (fragment.unreadCount == 0
                            && fragment.documents != null
                            && fragment.documents.size() > 0) {
                        fragment.requestCount();
                    }

                    boolean noMore = fragment.noMoreData;
                    // An empty or null list never pages here, so the first page must come from
                    // somewhere else, such as reloadData.
                    if (!noMore
                            && fragment.documents != null
                            && !fragment.isBusy
                            && fragment.documents.size() > 0) {
                        fragment.isBusy = true;
                        fragment.requestPage(fragment.loadedOffset);
                        fragment.isLoading = true;
                        fragment.loadingLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // No-op
    }
}
