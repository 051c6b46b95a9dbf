/*
 * Scroll listener that records the scroll direction on the fragment and, when the list nears its
 * end, asks the fragment for more data: more search results while a search keyword is set, regular
 * items otherwise.
 */
package com.jalrolix.voffice.document.sign;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {

    final ExpiredReviewFragment fragment;

    ListScrollListener(ExpiredReviewFragment culISingFragment) {
        fragment = culISingFragment;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Direction comes from comparing with the first visible index saved on the previous
        // callback; an equal index counts as not scrolled down.
        if (firstVisibleItem > fragment.firstVisibleItem)
            fragment.scrolledDown = true;
        else
            fragment.scrolledDown = false;
        fragment.firstVisibleItem = firstVisibleItem;
        // No paging request is made while a pull-to-refresh is in progress.
        if (fragment.listView.isRefreshing())
            return;
        // Fires when the last visible row is within two of the end; with 20 items, last visible
        // position 18 or 19 qualifies.
        if (absListView.getLastVisiblePosition() >= totalItemCount - 2) {
            if (fragment.searchKeyword != null && fragment.searchKeyword.length() > 0) {
                // The loading flag blocks a second search request while one is outstanding, and
                // searchEnd stops requests once results are exhausted.
                if (fragment.searchResults != null && !fragment.searchEnd && fragment.searchResults.size() > 0 && !fragment.loading) {
                    fragment.loadingMore = true;
                    fragment.loading = true;
                    // 0 is View.VISIBLE, which shows the loading footer.
                    fragment.loadingLayout.setVisibility(0);

                    fragment.requestData(fragment.searchLoadedCount, fragment.modeSearch, 0);
                }
            } else {
                if (fragment.pendingCount == 0 && fragment.items != null && fragment.items.size() > 0) {
                    fragment.requestData(fragment.loadedCount, fragment.modeNextPage, 1);
                }
                if (!fragment.noMoreItems && fragment.items != null && !fragment.loading && fragment.items.size() > 0) {
                    fragment.requestData(fragment.loadedCount, fragment.modeInitial, 0);
                    fragment.loadingMore = true;
                    fragment.loading = true;
                    fragment.loadingLayout.setVisibility(0);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }
}
