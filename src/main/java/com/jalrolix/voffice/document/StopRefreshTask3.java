package com.jalrolix.voffice.document;

/**
 * Posted after an offline refresh to end the pull-to-refresh indicator.
 */
class StopRefreshTask3 implements Runnable {

	final SearchDocumentListFragment owner;

	StopRefreshTask3(SearchDocumentListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.listView.n();
	}

}
