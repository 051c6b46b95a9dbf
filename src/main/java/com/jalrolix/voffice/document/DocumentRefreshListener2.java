package com.jalrolix.voffice.document;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DocumentRefreshListener2 implements
		PullToRefreshBase.OnRefreshListener2 {

	final DocumentListFragment3 owner;

	DocumentRefreshListener2(DocumentListFragment3 owner) {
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

		owner.requestDocumentCount(DocumentListFragment3.docAllKey);
		owner.refreshList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
	}
}
