/*
 * Keeps the search fragment so that, when run, it can reach that fragment's list view and stop its
 * refresh.
 */
package com.jalrolix.voffice.document;

/**
 * Posted after an offline refresh to end the pull-to-refresh indicator.
 */
class SearchStopRefreshTask implements Runnable {

	final SearchDocumentListFragment owner;

	SearchStopRefreshTask(SearchDocumentListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.listView.onRefreshComplete();
	}

}
