/*
 * Returns the owning list to idle with an error: shows a generic error dialog, clears the
 * load-more, refresh and loading flags, hides both progress views and ends the pull-to-refresh
 * state.
 */
package com.jalrolix.voffice.tasklist;

import android.view.View;

import com.jalrolix.voffice.utils.DialogUtils;

class EmptyResetRunnable implements Runnable {
EmptyResetRunnable(UnitsAssignedFragment owner)
{
	this.owner = owner;
}
final UnitsAssignedFragment owner;
public void run() {
	DialogUtils.showError(-1, "", owner.activity);
	owner.loadMoreFlag = false;
	owner.refreshing = false;

	owner.progressBar.setVisibility(View.GONE);

	owner.loadingLayout.setVisibility(View.GONE);

	owner.isLoading = false;

	owner.listView.onRefreshComplete();
}
}
