/*
 * Ends a load: clears isLoadingMore, isRefreshing and isLoading, hides the progress bar and
 * loading footer, and stops the pull-to-refresh indicator.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

import com.jalrolix.voffice.utils.DialogUtils;

class ResetAfterLoadRunnable implements Runnable {
	final PersonalTaskFragment owner;

	ResetAfterLoadRunnable(PersonalTaskFragment fragment) {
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
		// Without onRefreshComplete the pull header would stay in its refreshing state.
		owner.pullRefreshList.onRefreshComplete();
	}
}
