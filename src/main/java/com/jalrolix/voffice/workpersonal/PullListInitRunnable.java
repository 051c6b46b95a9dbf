/*
 * Runnable posted after layout that sets pullRefreshList visible on PersonalTaskFragment and
 * changes nothing else.
 */
package com.jalrolix.voffice.workpersonal;

/**
 * Shows the task list once it has been laid out; it starts invisible.
 */
class PullListInitRunnable implements Runnable {
	final PersonalTaskFragment owner;

	PullListInitRunnable(PersonalTaskFragment fragment) {
		owner = fragment;
	}

	@Override
	public void run() {
		owner.pullRefreshList.setVisibility(android.view.View.VISIBLE);
	}
}
