/*
 * Drives paging for DraftsSignedFragment from list scroll events. Each event first records the
 * scroll direction and first visible row on the fragment. Unless a pull-refresh is running, it
 * then asks the fragment for the next page once the second-to-last row shows. All state lives in
 * the fragment's package-private fields, which this listener reads and writes directly. The
 * loading flag it sets blocks further page requests while it stays true.
 */
package com.jalrolix.voffice.documentsign;

import android.view.View;
import android.widget.AbsListView;

public class DraftsSignedScrollListener implements AbsListView.OnScrollListener {

    final DraftsSignedFragment fragment;

    public DraftsSignedScrollListener(DraftsSignedFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Loads the next page when the second-to-last row becomes visible. A search uses searchCount
     * and stops at searchEnd. A plain list uses offset and stops at noMoreData.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Direction comes from comparing with the previous first row; equal values, e.g. 5 then 5,
        // count as not scrolling down.
        if (firstVisibleItem > fragment.scrollPosition) {
            fragment.scrollingDown = true;
        } else {
            fragment.scrollingDown = false;
        }
        fragment.scrollPosition = firstVisibleItem;
        // Skipped while the list is in its pull-refresh state, so that a refresh and a page load
        // never run together.
        if (fragment.listView.isRefreshing())
            return;
        // Equality, not >=, so a page is requested once per time this row is reached and not on
        // every scroll event past it.
        if (view.getLastVisiblePosition() == totalItemCount - 2) {
            // A non-empty keyword selects search paging; both null and an empty keyword fall
            // through to the plain list.
            if (fragment.keyword != null && fragment.keyword.length() > 0) {
                //keyword
                if (fragment.searchResults != null && !fragment.searchEnd && fragment.searchResults.size() > 0 && !fragment.loading) {
                    fragment.isLoading = true;
                    fragment.loading = true;
                    fragment.loadingLayout.setVisibility(View.VISIBLE);
                    fragment.requestData(fragment.searchCount);
                }
            } else {
                // If no total has been received yet, the count is fetched again alongside the next
                // page.
                if (fragment.totalCount == 0 && fragment.documents != null && fragment.documents.size() > 0)
                    fragment.fetchTotalCount();
                // Same guards as the search branch, with noMoreData and offset in place of
                // searchEnd and searchCount.
                if (!fragment.noMoreData && fragment.documents != null && !fragment.loading && fragment.documents.size() > 0) {
                    fragment.requestData(fragment.offset);
                    fragment.isLoading = true;
                    fragment.loading = true;
                    fragment.loadingLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Nothing depends on the scroll state; every paging decision is made in onScroll.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

}
