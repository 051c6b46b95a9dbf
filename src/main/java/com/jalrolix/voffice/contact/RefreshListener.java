/*
 * Handles pull-down refresh by resetting the owner's offset to 0, marking it as refreshing and
 * clearing its current staff items. The full staff list is cleared only when the search keyword is
 * empty. updateSearchState then reloads, and multi-select is exited if the adapter is in loading
 * mode; pulling up does nothing.
 */
package com.jalrolix.voffice.contact;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final ContactListFragment owner;

	RefreshListener(ContactListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		owner.currentOffset = 0;
		owner.isRefreshing = true;

		if ("".equalsIgnoreCase(owner.searchKeyword)) {
			if (owner.allStaffList != null) {
				owner.allStaffList.getItems().clear();
			}
		}

		if (owner.staffList != null) {
			owner.staffList.getItems().clear();
		}

		owner.updateSearchState();

		if (owner.adapter.loading) {
			owner.exitMultiSelect();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {

	}
}
