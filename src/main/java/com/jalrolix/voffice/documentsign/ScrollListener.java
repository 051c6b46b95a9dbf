/*
 * Tracks scroll direction on the fragment's list and, near the end of the list, requests the next
 * page: of search results when a keyword is set, otherwise of the plain list. It reads and writes
 * the fragment's shared fields directly, and the loading flag it sets blocks further page requests
 * until that flag is cleared again.
 */
package com.jalrolix.voffice.documentsign;

import android.view.View;
import android.widget.AbsListView;

class ScrollListener implements AbsListView.OnScrollListener {
    final SignedListFragment fragment;

    ScrollListener(SignedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(
            AbsListView arg0,
            int scrollState
    ) {
    }

    @Override
    public void onScroll(
            AbsListView listView,
            int firstVisibleItem,
            int visibleItemCount,
            int totalItemCount
    ) {
        // Compares with the first row from the previous callback; an unchanged position counts as
        // not scrolling down.
        if (firstVisibleItem > fragment.lastFirstVisible) {
            fragment.scrollingDown = true;
        } else {
            fragment.scrollingDown = false;
        }
        fragment.lastFirstVisible = firstVisibleItem;
        // No page is requested while a pull-to-refresh is in progress.
        if (!fragment.listView.isRefreshing()) {
            // With 20 items, loading starts once the last visible position reaches 18 or beyond.
            boolean loadMore = listView.getLastVisiblePosition() >= totalItemCount - 2;
            if (loadMore) {
                if (fragment.searchKeyword != null && fragment.searchKeyword.length() > 0) {
                    if (fragment.searchResults != null && !fragment.searchEnd
                            && fragment.searchResults.size() > 0 && fragment.loading == false) {
                        fragment.loadingMore = true;
                        fragment.loading = true;
                        fragment.loadingLayout.setVisibility(View.VISIBLE);
                        fragment.requestPage(fragment.searchOffset);
                    }
                } else {
                    // When the total is still zero but items exist, the count is requested along
                    // with the next page.
                    if (fragment.totalCount == 0 && fragment.items != null && fragment.items.size() > 0) {
                        fragment.requestSearchCount();
                    }
                    if (!fragment.reachedEnd && fragment.items != null && fragment.loading == false && fragment.items.size() > 0) {
                        fragment.requestPage(fragment.pageOffset);
                        fragment.loadingMore = true;
                        fragment.loading = true;
                        fragment.loadingLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
