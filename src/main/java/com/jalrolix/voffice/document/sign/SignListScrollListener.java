/*
 * Drives paging for the fragment's list. On each scroll it records the direction and first visible
 * row in the fragment's fields. When the last visible row reaches the final two rows, it asks for
 * the next page in the current mode.
 */
package com.jalrolix.voffice.document.sign;

import android.view.View;
import android.widget.AbsListView;

class SignListScrollListener implements AbsListView.OnScrollListener {

    final DocumentSignFragment fragment;

    SignListScrollListener(DocumentSignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        if (firstVisibleItem > fragment.firstVisibleItem) {
            fragment.scrollingDown = true;
        } else {
            fragment.scrollingDown = false;
        }

        fragment.firstVisibleItem = firstVisibleItem;

        // Triggers when the last visible position is within two of the end, such as once position
        // 20 is visible with 22 items, and never during a pull-to-refresh.
        if (!fragment.listView.isRefreshing()
                && view.getLastVisiblePosition() >= totalItemCount - 2) {
            if (fragment.searchText != null && fragment.searchText.length() > 0) {
                // Search paging continues from the current result count while the search is not
                // exhausted and nothing is loading.
                if (fragment.searchResults != null && !fragment.searchExhausted
                        && fragment.searchResults.size() > 0 && !fragment.loading) {
                    fragment.loadingMore = true;
                    fragment.loading = true;
                    fragment.loadingLayout.setVisibility(View.VISIBLE);

                    fragment.searchDocOffset = fragment.searchResults.size();
                    fragment.loadDocuments(fragment.searchDocOffset);
                }
            } else {
                // In list mode the count is fetched while it is still 0. The next page is
                // requested only while hasMoreDocs is false, which changes once a short page
                // arrives.
                if (fragment.reviewCount == 0 && fragment.documents != null && fragment.documents.size() > 0) {
                    fragment.loadReviewCount();
                }
                if (!fragment.hasMoreDocs && fragment.documents != null && !fragment.loading && fragment.documents.size() > 0) {
                    fragment.documentOffset = fragment.documents.size();
                    fragment.loadDocuments(fragment.documentOffset);
                    fragment.loadingMore = true;
                    fragment.loading = true;
                    fragment.loadingLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

}
