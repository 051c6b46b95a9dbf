/*
 * Pages the active list in as it scrolls. Whether searchText is empty picks the unfiltered list or
 * the search list, and the matching offset and end flag. When it loads, it raises loading and
 * loadingMore and shows the footer before the reply comes back to the fragment.
 */
package com.jalrolix.voffice.work;

import android.view.View;
import android.widget.AbsListView;

import com.jalrolix.voffice.utils.AppUtils2;

/**
 * Loads the next page when the last row becomes visible. It does nothing while the view reports
 * isRefreshing(), while a load is pending, when the end is reached or when the list is empty.
 */
class ConclusionScrollListener implements AbsListView.OnScrollListener {
    final ConclusionFragment fragment;

    ConclusionScrollListener(ConclusionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The last row is visible when first plus visible equals total: with rows 10 to 17 shown
        // out of 18, 10 + 8 = 18 triggers a load.
        if (!fragment.listView.isRefreshing() && firstVisibleItem + visibleItemCount == totalItemCount) {
            if (fragment.searchText != null && fragment.searchText.length() > 0) {
                // An empty list is skipped so the first page always comes through reload, not
                // through scrolling.
                if (fragment.noMoreSearchResults || fragment.searchResults.size() <= 0
                        || fragment.loading)
                    return;
                if (AppUtils2.isNetworkAvailable(fragment.activity)) {
                    fragment.loadingMore = true;
                    fragment.loading = true;
                    fragment.loadingLayout.setVisibility(View.VISIBLE);
                    fragment.loadPage(fragment.searchOffset, fragment.searchText);
                } else {
                    // Offline, no request is sent; retryLater schedules the offline report.
                    fragment.retryLater();
                }
            } else {
                if (fragment.noMoreConclusions || fragment.loading
                        || fragment.conclusions.size() <= 0)
                    return;
                if (AppUtils2.isNetworkAvailable(fragment.activity)) {
                    fragment.loadPage(fragment.offset, "");
                    fragment.loadingMore = true;
                    fragment.loading = true;
                    fragment.loadingLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.retryLater();
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
