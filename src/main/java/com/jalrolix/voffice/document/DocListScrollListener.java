/*
 * Drives paging for DocListFragment: it records the scroll direction in the owner and, when the
 * last visible row is within two of the end and no pull refresh runs, may ask for counts and loads
 * the next page in append mode. Example: with 22 rows, reaching row 20 triggers a load.
 */
package com.jalrolix.voffice.document;

import android.view.View;
import android.widget.AbsListView;

class DocListScrollListener implements AbsListView.OnScrollListener {
    final DocListFragment owner;

    DocListScrollListener(DocListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem > this.owner.firstVisibleItem) {
            this.owner.scrollingDown = true;
        } else {
            this.owner.scrollingDown = false;
        }

        this.owner.firstVisibleItem = firstVisibleItem;
        // Near the end of the list: refresh the count and load the next page
        if (!this.owner.refreshListView.isRefreshing() && view.getLastVisiblePosition() >= totalItemCount - 2) {
            if (DocListFragment.listType == 0 && this.owner.docData.getDocuments().size() > 0) {
                this.owner.loadCount(DocListFragment.docListType);
            }

            // searchInFlight is set before the call so the onScroll calls that follow start no
            // second load; noMoreData stops paging after a short page.
            if (!this.owner.noMoreData && !this.owner.searchInFlight) {
                this.owner.refreshing = true;
                this.owner.searchInFlight = true;
                this.owner.searchDocuments(this.owner.pageOffset, DocListFragment.searchType);
                if (this.owner.loadingLayout != null) {
                    this.owner.loadingLayout.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
