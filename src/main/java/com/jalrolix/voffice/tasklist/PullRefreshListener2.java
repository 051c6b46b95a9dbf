/*
 * Pull-to-refresh callback that hides the loading, progress and empty views and reloads the
 * owner's list on a pull down; a pull up does nothing.
 */
package com.jalrolix.voffice.tasklist;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener2 implements PullToRefreshBase.OnRefreshListener2 {
	PullRefreshListener2(UnitsAssignedFragment owner)
	{
		this.owner = owner;
	}

	final UnitsAssignedFragment owner;
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		owner.loadingLayout.setVisibility(View.GONE);
		owner.progressBar.setVisibility(View.GONE);
		owner.emptyView.setVisibility(View.GONE);

		owner.refreshList();
	}

	public void onPullUpToRefresh(PullToRefreshBase refreshView) {

	}};
