package com.jalrolix.voffice.document;

/**
 * Posted after an offline refresh to end the pull-to-refresh indicator.
 */
class StopRefreshTask3 implements Runnable {

	final DocumentListFragment3 owner;

	StopRefreshTask3(DocumentListFragment3 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.listView.onRefreshComplete();
	}

}
