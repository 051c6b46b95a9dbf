/*
 * Returns the owner's list to idle after a load. It calls DialogUtils.updateLoadingDialog with -1
 * and empty text, clears the refreshing and loading flags, hides both progress views and ends the
 * pull-to-refresh animation.
 */
package com.jalrolix.voffice.contact;

import android.view.View;

import com.jalrolix.voffice.utils.DialogUtils;

class ResetListRunnable implements Runnable {

	final ContactListFragment owner;

	ResetListRunnable(ContactListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		DialogUtils.updateLoadingDialog(-1, "", owner.activity);
		owner.isRefreshing = false;
		owner.loading = false;
		owner.progressBar.setVisibility(View.GONE);
		owner.loadingBar.setVisibility(View.GONE);
		owner.listView.onRefreshComplete();
	}
}
