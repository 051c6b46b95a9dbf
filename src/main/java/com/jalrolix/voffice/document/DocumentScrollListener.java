/*
 * Turns list scrolling into paging for the owning fragment: it records scroll direction and the
 * first visible row on the owner, and near the list's end starts the next page load unless a
 * refresh, a running load or no-more-data blocks it.
 */
package com.jalrolix.voffice.document;

import android.view.View;
import android.widget.AbsListView;

class DocumentScrollListener implements AbsListView.OnScrollListener {

	final SearchDocumentListFragment owner;

	DocumentScrollListener(SearchDocumentListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// scrolling down?
		if (firstVisibleItem > owner.firstVisible) {
			owner.scrollingDown = true;

		} else {
			owner.scrollingDown = false;
		}

		owner.firstVisible = firstVisibleItem;

		// near the end of the list: fetch the count if missing and load the next page
		if (!owner.listView.isRefreshing()) {
			// With 20 rows, this holds once position 18 is visible.
			if (view.getLastVisiblePosition() >= totalItemCount - 2) {
				if (owner.documentCount == 0
						&& owner.documentList.getDocuments().size() > 0) {
					owner
							.requestDocumentCount(SearchDocumentListFragment.docAllKey);
				}

				if (!owner.noMoreData && !owner.loading) {
					// Setting loading before the request stops further scroll events from starting
					// a duplicate page load.
					owner.appendMode = true;
					owner.loading = true;
					owner.searchDocuments(owner.pageOffset,
							SearchDocumentListFragment.searchKeyword);
					if (owner.loadingLayout != null) {
						owner.loadingLayout.setVisibility(View.VISIBLE);
					}
				}
			}
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
