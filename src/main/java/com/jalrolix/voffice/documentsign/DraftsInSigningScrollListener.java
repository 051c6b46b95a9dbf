/*
 * Runs on every scroll callback of the fragment's list and writes its decisions straight into
 * DraftsInSigningFragment's fields. It records the direction first, even while a refresh is
 * running. Near the end it pages searchResults when searchKeyword is non-empty and documents
 * otherwise. A request starts only while isLoading is false, and the listener sets isLoading to
 * true at that point, so the many callbacks that follow return early until the flag is false
 * again.
 */
package com.jalrolix.voffice.documentsign;

import android.view.View;
import android.widget.AbsListView;

/**
 * Tracks scroll direction and starts the next page request when the user gets within two rows of
 * the end.
 */
class DraftsInSigningScrollListener implements AbsListView.OnScrollListener {
    final DraftsInSigningFragment fragment;

    DraftsInSigningScrollListener(DraftsInSigningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The new first row is compared with the previous one. An equal value, as in a callback
        // where no row changed, counts as not scrolling down.
        if (firstVisibleItem > fragment.firstVisibleItem) {
            fragment.scrollingDown = true;
        } else {
            fragment.scrollingDown = false;
        }
        fragment.firstVisibleItem = firstVisibleItem;
        // No paging is started while the pull refresh is in progress.
        if (fragment.listView.isRefreshing()) {
            return;
        }
        // Paging starts when one of the last two rows is on screen. With totalItemCount 20, last
        // visible positions 18 and 19 start a request and 17 does not.
        if (view.getLastVisiblePosition() >= totalItemCount - 2) {
            if (fragment.searchKeyword != null && fragment.searchKeyword.length() > 0) {
                // A search that has not yet created searchResults has nothing to page from.
                if (fragment.searchResults == null) {
                    return;
                }
                // An empty search list leaves no rows to follow on from, so no further page is
                // requested.
                if (!fragment.searchExhausted && fragment.searchResults.size() > 0) {
                    if (fragment.isLoading) {
                        return;
                    }
                    // The flags are set before the request so that later scroll callbacks stop at
                    // the isLoading check above.
                    fragment.loadingMore = true;
                    fragment.isLoading = true;
                    fragment.loadingLayout.setVisibility(View.VISIBLE);
                    fragment.searchOffset = fragment.searchResults.size();
                    fragment.requestList(fragment.searchOffset);
                }
            } else {
                // An unsigned count of 0 with rows present means the count is not known yet, so it
                // is requested again.
                if (fragment.unsignedCount == 0 && fragment.documents != null && fragment.documents.size() > 0) {
                    // check goto request for new unsigned count
                    fragment.requestUnsignedCount();
                }
                // noMoreData ends paging for the current list, and a null documents list has no
                // rows to follow on from.
                if (fragment.noMoreData || fragment.documents == null) {
                    return;
                }
                if (fragment.isLoading) {
                    return;
                }
                if (fragment.documents.size() > 0) {
                    // The next offset is the number of rows already loaded, so pages follow on
                    // without gaps after removals.
                    fragment.offset = fragment.documents.size();
                    fragment.requestList(fragment.offset);
                    fragment.loadingMore = true;
                    fragment.isLoading = true;
                    fragment.loadingLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
