/*
 * Drives endless paging of the all-sign list from scroll events. Each call compares the first
 * visible row with the stored one to record the scroll direction. Then, unless a pull refresh is
 * running, it checks whether the last visible row is near the end. If so it asks the fragment for
 * the next page of search results, or of the full list when no keyword is set. The loading flag
 * set with every request stops later scroll events from stacking requests.
 */
package com.jalrolix.voffice.documentsign;

import android.view.View;
import android.widget.AbsListView;

class AllSignScrollListener implements AbsListView.OnScrollListener {
    final AllSignListFragment outer;

    AllSignScrollListener(AllSignListFragment outer) {
        this.outer = outer;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Xác định hướng cuộn
        if (firstVisibleItem > outer.firstVisibleItem) {
            outer.scrolledDown = true;
        } else {
            outer.scrolledDown = false;
        }
        outer.firstVisibleItem = firstVisibleItem;

        if (outer.listView.isRefreshing()) {
            return;
        }

        // For example, with 30 rows a last visible position of 28 or more triggers a load.
        if (view.getLastVisiblePosition() >= totalItemCount - 2) {
            // Load thêm khi cuộn gần đến cuối
            if (outer.keyword != null && outer.keyword.length() > 0) {
                // Đang tìm kiếm
                if (outer.searchItems != null && !outer.searchExhausted
                        && outer.searchItems.size() > 0 && !outer.loading) {
                    outer.loadingMore = true;
                    outer.loading = true;
                    outer.loadingLayout.setVisibility(View.VISIBLE);
                    outer.requestItems(outer.searchLoadedCount, 15);
                }
            } else {
                // Tải tất cả
                if (outer.allListSize == 0 && outer.allItems != null && outer.allItems.size() > 0) {
                    outer.requestCount();
                }
                if (!outer.noMoreData && outer.allItems != null && !outer.loading && outer.allItems.size() > 0) {
                    outer.requestItems(outer.loadedCount, 12);
                    outer.loadingMore = true;
                    outer.loading = true;
                    outer.loadingLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
