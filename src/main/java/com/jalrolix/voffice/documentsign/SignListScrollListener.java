/*
 * Pages SignListFragment as the user scrolls. Each event updates the fragment's direction and
 * first-row fields. Near the bottom, it asks requestList for the next search page or list page. A
 * non-empty searchKeyword selects search mode, and the plain list is used otherwise. isLoading
 * guards both branches and is set in step with the request, so repeated scroll events past the
 * threshold send no duplicates.
 */
package com.jalrolix.voffice.documentsign;

import android.view.View;
import android.widget.AbsListView;

/**
 * Tracks scroll direction and loads the next page when the last visible row is within two rows of
 * the end.
 */
class SignListScrollListener implements AbsListView.OnScrollListener {

    final SignListFragment fragment;

    SignListScrollListener(final SignListFragment fragment){
            this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        if (firstVisibleItem > fragment.firstVisibleItem)
            fragment.scrollingDown = true;
        else
            fragment.scrollingDown = false;
        fragment.firstVisibleItem = firstVisibleItem;
        // Skipped while pull-to-refresh is active, so that paging does not race the refresh.
        if (!fragment.listView.isRefreshing() && view.getLastVisiblePosition() >= totalItemCount - 2) {
            //Load tiep item
            if (fragment.searchKeyword != null && fragment.searchKeyword.length() > 0) {
                if (fragment.searchCount == 0 && fragment.searchResults != null)
                    fragment.searchResults.size();

                // Search paging needs a non-empty result list, no exhausted flag and no load
                // running; the offset is the number of results already loaded, e.g. 40 after two
                // pages of 20.
                if (fragment.searchResults != null && !fragment.searchExhausted && fragment.searchResults.size() > 0 && !fragment.isLoading) {
                    fragment.loading = true;
                    fragment.isLoading = true;
                    fragment.loadingLayout.setVisibility(View.VISIBLE);
                    fragment.searchOffset = fragment.searchResults.size();

                    fragment.requestList(fragment.searchOffset);
                }

            } else {
                // If the pending count is not known yet, it is fetched before paging.
                if (fragment.pendingCount == 0 && fragment.documents != null && fragment.documents.size() > 0) {
                    fragment.requestUnsignedCount();
                }

                // The offset is taken from the loaded size, so the next page starts right after
                // the items already shown.
                if (!fragment.noMoreData && fragment.documents != null && !fragment.isLoading && fragment.documents.size() > 0) {
                    fragment.offset = fragment.documents.size();
                    fragment.requestList(fragment.offset);
                    fragment.loading = true;
                    fragment.isLoading = true;
                    fragment.loadingLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
