/*
 * Drives infinite scrolling for SignListFragment. Each scroll event records the direction and,
 * unless a pull refresh is running, asks for the next page of the active list once the last
 * visible row nears the end. Search mode pages from searchOffset until searchExhausted, and the
 * plain list pages from itemOffset until noMoreItems. The requesting flag, set with each request,
 * keeps repeated scroll events from stacking requests.
 */
package com.jalrolix.voffice.document.sign;

import android.view.View;
import android.widget.AbsListView;

class ScrollListener implements AbsListView.OnScrollListener {
    final SignListFragment fragment;

    ScrollListener(final SignListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(final AbsListView absListView, final int firstVisibleItem, final int visibleItemCount,
                         final int totalItemCount) {
        if (firstVisibleItem > this.fragment.firstVisibleItem) {
            this.fragment.scrollingDown = true;
        } else {
            this.fragment.scrollingDown = false;
        }
        this.fragment.firstVisibleItem = firstVisibleItem;
        if (this.fragment.listView.isRefreshing()) {
            return;
        }
        // With 30 rows, a last visible position of 28 or 29 triggers this. The check runs on every
        // scroll event, so only the flags below prevent duplicate loads.
        if (absListView.getLastVisiblePosition() >= totalItemCount - 2) {
            if (this.fragment.searchText != null && this.fragment.searchText.length() > 0) {
                // An empty search result never pages further, because searchItems must already
                // hold rows.
                if (this.fragment.searchItems != null && !this.fragment.searchExhausted && this.fragment.searchItems.size() > 0 && !this.fragment.requesting) {
                    this.fragment.loading = true;
                    this.fragment.requesting = true;
                    this.fragment.loadingLayout.setVisibility(View.VISIBLE);
                    this.fragment.loadPage(this.fragment.searchOffset);
                }
            } else {
                // A loadedCount of 0 with rows present means no count has arrived yet, so the
                // count is requested again alongside the page.
                if (this.fragment.loadedCount == 0 && this.fragment.items != null && this.fragment.items.size() > 0) {
                    this.fragment.loadNormal();
                }
                if (!this.fragment.noMoreItems && this.fragment.items != null && !this.fragment.requesting && this.fragment.items.size() > 0) {
                    this.fragment.loadPage(this.fragment.itemOffset);
                    this.fragment.loading = true;
                    this.fragment.requesting = true;
                    this.fragment.loadingLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(final AbsListView absListView, final int scrollState) {
    }
}
