package com.jalrolix.voffice.document;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.y;

class SearchDocumentRefreshListener implements
		y {

	final SearchDocumentListFragment owner;

	SearchDocumentRefreshListener(SearchDocumentListFragment owner) {
		this.owner = owner;
	}

	/**
	 * On pull-down, resets paging and marks the reload as user-requested so refreshList keeps the
	 * pull indicator instead of the progress bar.
	 */
	@Override
	public void a(PullToRefreshBase refreshView) {
		owner.pageOffset = 0;
		owner.refreshRequested = true;

		owner.requestDocumentCount(SearchDocumentListFragment.docAllKey);
		owner.refreshList();
	}

	@Override
	public void b(PullToRefreshBase refreshView) {
	}
}
