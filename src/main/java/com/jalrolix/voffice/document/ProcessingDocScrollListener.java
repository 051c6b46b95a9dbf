/*
 * Drives paging of the processing document list from scroll events by writing direction, position
 * and loading flags straight into the owning fragment's fields. Since isLoading is set here and
 * never cleared, no further page is requested until the fragment resets it.
 */
package com.jalrolix.voffice.document;

import android.view.View;
import android.widget.AbsListView;

/**
 * Tracks scroll direction and loads the next page when the last visible row is within 2 of the
 * end.
 */
class ProcessingDocScrollListener implements AbsListView.OnScrollListener {
    final ProcessingDocListFragment owner;
    ProcessingDocScrollListener(ProcessingDocListFragment f) { this.owner = f; }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An unchanged first row, as when only the item count changes, counts as not scrolling
        // down.
        if(firstVisibleItem>owner.scrollFirstVisible) {
            owner.scrollingDown = true;
        }else{
            owner.scrollingDown = false;
        }
        owner.scrollFirstVisible = firstVisibleItem;
        // No count or page request is sent while the pull-to-refresh list is refreshing.
        if (!owner.listView.isRefreshing()) {
            // The load is triggered near the end, e.g. at position 18 of 20 items.
            if (view.getLastVisiblePosition() >= totalItemCount - 2) {
                // The count is asked for only while sentCount is zero and the list already holds
                // documents, so an empty list never triggers it here.
                if(owner.sentCount==0 && owner.docList.getDocuments().size()>0) {
                    owner.requestCount(ProcessingDocListFragment.docProcessingKey);
                }
                // isLoading is set before the request so repeated scroll events send only one
                // load.
                if (owner.noMoreData == false && !owner.isLoading) {
                    owner.loadingMore = true;
                    owner.isLoading = true;
                    // pageOffset is passed as it stands, since this listener never advances it.
                    owner.searchDocuments(owner.pageOffset, ProcessingDocListFragment.docType);
                    if (owner.loadingLayout != null) owner.loadingLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
