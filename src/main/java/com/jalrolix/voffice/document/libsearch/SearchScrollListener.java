/*
 * Loads the next page of search results when the list is scrolled to its end. Nothing happens once
 * endReached is set, while the keyword is empty, during a refresh, or while a load is already
 * running. When offline, a retry is scheduled instead.
 */
package com.jalrolix.voffice.document.libsearch;

import android.view.View;
import android.widget.AbsListView;

import com.jalrolix.voffice.utils.AppUtils2;

class SearchScrollListener implements AbsListView.OnScrollListener {
    final SearchDocumentFragment activity;

    SearchScrollListener(SearchDocumentFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (activity.endReached) {
            return;
        }
        // The end check: first visible 5 plus 10 visible equals a total of 15, so the last row is
        // on screen.
        if (activity.keyword.length() > 0 && !activity.listView.isRefreshing()
                && firstVisibleItem + visibleItemCount == totalItemCount
                && !activity.isLoading) { // load more when scrolled to the end
            if (!AppUtils2.isNetworkAvailable(activity.activity)) {
                activity.scheduleRetry();
            } else {

                // The flags are set before the request so that further scroll events do not start
                // a second load.
                activity.isSearching = true;
                activity.isLoading = true;
                activity.loadingLayout.setVisibility(View.VISIBLE);
                activity.searchDocuments(activity.pageOffset, activity.keyword);
            }
        }
    }
}
