/*
 * Does the same paging for DocumentListFragment: it sets owner.loading when the first visible row
 * moves down and, near the end of the list, requests counts while totalCount is 0 and items exist,
 * then loads the page at pageIndex in append mode.
 */
package com.jalrolix.voffice.document;

import android.view.View;
import android.widget.AbsListView;

class DocScrollListener implements AbsListView.OnScrollListener {
    final DocumentListFragment owner;

    DocScrollListener(DocumentListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem > this.owner.startIndex) {
            this.owner.loading = true;
        } else {
            this.owner.loading = false;
        }

        this.owner.startIndex = firstVisibleItem;
        // Near the end of the list: refresh the count and load the next page
        if (!this.owner.refreshList.isRefreshing() && view.getLastVisiblePosition() >= totalItemCount - 2) {
            if (this.owner.docResult != null && this.owner.totalCount == 0 && this.owner.docResult.getDocuments().size() > 0) {
                this.owner.loadDocumentCount(DocumentListFragment.savedDocKey);
            }

            // A load starts only while hasMore and resetPending are both false; resetPending is
            // set at once so later scroll events start no second load.
            if (!this.owner.hasMore && !this.owner.resetPending) {
                this.owner.refreshing = true;
                this.owner.resetPending = true;
                this.owner.searchDocuments(this.owner.pageIndex, DocumentListFragment.docTypeKey);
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
