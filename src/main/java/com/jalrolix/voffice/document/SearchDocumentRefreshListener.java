/*
 * Reloads the owner's search list from the first page on a pull-down, calling the document count
 * request before refreshList.
 */
package com.jalrolix.voffice.document;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchDocumentRefreshListener implements
		PullToRefreshBase.OnRefreshListener2 {

	final SearchDocumentListFragment owner;

	SearchDocumentRefreshListener(SearchDocumentListFragment owner) {
		this.owner = owner;
	}

	/**
	 * On pull-down, resets paging and marks the reload as user-requested so refreshList keeps the
	 * pull indicator instead of the progress bar.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		owner.pageOffset = 0;
		owner.refreshRequested = true;

		owner.requestDocumentCount(SearchDocumentListFragment.docAllKey);
		owner.refreshList();
	}

	/**
	 * Left empty, so a pull-up gesture loads no further pages.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
	}
}
