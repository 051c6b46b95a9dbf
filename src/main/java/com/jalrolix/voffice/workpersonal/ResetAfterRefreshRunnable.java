/*
 * Performs the same reset as ResetAfterLoadRunnable: clears the three loading flags, hides the
 * progress bar and footer, and ends the pull-to-refresh state through onRefreshComplete.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

import com.jalrolix.voffice.utils.DialogUtils;

class ResetAfterRefreshRunnable implements Runnable {
	final PersonalTaskFragment owner;

	ResetAfterRefreshRunnable(PersonalTaskFragment fragment) {
		owner = fragment;
	}

	@Override
	public void run() {
		DialogUtils.updateProgress(-1, "", owner.activity);
		owner.isLoadingMore = false;
		owner.isRefreshing = false;
		owner.progressBar.setVisibility(View.GONE);
		owner.loadingLayout.setVisibility(View.GONE);
		owner.isLoading = false;
		owner.pullRefreshList.onRefreshComplete();
	}
}
