/*
 * Starts the owner's next page load once the second-to-last row is the last one visible. For
 * example, with 20 rows the load starts when position 18 is last visible. Refresh state, hasMore
 * and loading all gate the load, and loading is set before loadEmployees so further scroll
 * callbacks do not start another load.
 */
package com.jalrolix.voffice.contact;

import android.view.View;
import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	final ContactListFragment owner;

	LoadMoreScrollListener(ContactListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (view.getLastVisiblePosition() == totalItemCount - 2) {
			if (!owner.listView.isRefreshing() && !owner.hasMore && !owner.loading) {
				owner.loading = true;
				owner.loadingBar.setVisibility(View.VISIBLE);
				owner.loadEmployees();
			}
		}
	}
}
