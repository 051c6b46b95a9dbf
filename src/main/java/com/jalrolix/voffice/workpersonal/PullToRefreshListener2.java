/*
 * Pull-down handler that hides the loading footer, progress bar and empty view, then reloads
 * tasks.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullToRefreshListener2 implements PullToRefreshBase.OnRefreshListener2 {
	final PersonalTaskFragment owner;

	PullToRefreshListener2(PersonalTaskFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
		owner.loadingLayout.setVisibility(View.GONE);
		owner.progressBar.setVisibility(View.GONE);
		owner.emptyView.setVisibility(View.GONE);
		owner.reloadTasks();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
	}
}
