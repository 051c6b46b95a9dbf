/*
 * Pages in more rows as the user nears the end of the fragment's list, writing scroll direction
 * and paging flags into the fragment's shared fields. Near the bottom, with no refresh running, it
 * either continues an active search from searchLoaded or continues the plain listing from
 * docOffset, asking first for a count while searchTotal is zero.
 */
package com.jalrolix.voffice.documentsign;

import android.view.View;
import android.widget.AbsListView;

class DocumentSignScrollListener implements AbsListView.OnScrollListener {
    final LeaderRejectedFragment fragment;

    DocumentSignScrollListener(LeaderRejectedFragment documentFragment) {
        fragment = documentFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        // A larger first visible index than last time means the list moved toward its end; an
        // equal index counts as not scrolling up.
        if (firstVisibleItem > fragment.firstVisibleItem) {
            fragment.scrollingUp = true;
        } else {
            fragment.scrollingUp = false;
        }
        fragment.firstVisibleItem = firstVisibleItem;
        // Fires when the last visible row is within two of the end, e.g. with 20 items once the
        // last visible position reaches 18.
        if (!fragment.listView.isRefreshing() && view.getLastVisiblePosition() >= totalItemCount - 2) {

            if (fragment.searchText != null && fragment.searchText.length() > 0) {
                if (fragment.searchResults  != null
                        && fragment.searchExhausted == false && fragment.searchResults.size() > 0
                        && fragment.loading == false) {
                    fragment.loadingMore = true;
                    fragment.loading = true;

                    fragment.loadingLayout.setVisibility(View.VISIBLE);
                    fragment.requestSearch(fragment.searchLoaded);
                }
            } else {
                if (fragment.searchTotal == 0) {
                    if (fragment.documents != null && fragment.documents.size() > 0) {
                        fragment.requestCount();
                    }
                }
                if (fragment.searchEnded == false && fragment.documents != null && !fragment.loading
                        && fragment.documents.size() > 0) {
                    fragment.requestSearch(fragment.docOffset);
                    fragment.loadingMore = true;
                    fragment.loading = true;
                    fragment.loadingLayout.setVisibility(View.VISIBLE);

                }
            }
        }

    }

}
