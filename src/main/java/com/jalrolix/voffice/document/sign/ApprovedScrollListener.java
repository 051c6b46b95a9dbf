/*
 * Drives paging and tracks scroll direction for the fragment's list. Each onScroll records whether
 * the first visible row moved down. Then, unless a pull refresh is running, it requests the next
 * page once the last visible row is within two of the end, in either keyword search or normal
 * mode. It writes the fragment's paging flags directly.
 */
package com.jalrolix.voffice.document.sign;

import android.view.View;
import android.widget.AbsListView;

class ApprovedScrollListener implements AbsListView.OnScrollListener {
    final ApprovedReviewFragment fragment;

    ApprovedScrollListener(ApprovedReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem > fragment.firstVisibleItem) // scrolling down
            fragment.scrolledDown = true;
        else fragment.scrolledDown = false;


        fragment.firstVisibleItem = firstVisibleItem;

        if (fragment.listView.isRefreshing()) {
            return;
        }

        // For example, with 20 rows a last visible position of 18 triggers a load.
        if (view.getLastVisiblePosition() >= totalItemCount - 2) { // near the end of the list
            if (fragment.keyword != null && fragment.keyword.length() > 0) {
                // Paging needs rows already held, an open end and no running load. The flags are
                // set before requestPage so its no-network path can clear isBusy again.
                if (fragment.searchItems != null && !fragment.searchEndReached && fragment.searchItems.size() > 0 && !fragment.isBusy) {
                    fragment.loading = true;
                    fragment.isBusy = true;
                    fragment.loadingLayout.setVisibility(View.VISIBLE);
                    fragment.requestPage(fragment.searchLoadedCount);
                }

            } else {
                // A missing normal total is requested again while rows are shown.
                if (fragment.listCount == 0 && fragment.items != null && fragment.items.size() > 0) {
                    fragment.fetchCount();
                }
                if (!fragment.noMoreItems && fragment.items != null && !fragment.isBusy && fragment.items.size() > 0) {
                    fragment.requestPage(fragment.loadedCount);
                    fragment.loading = true;
                    fragment.isBusy = true;
                    fragment.loadingLayout.setVisibility(View.VISIBLE);
                }
            }

        }
    }
}
