/*
 * Watches the task list's scroll to toggle the search bar and to page in more tasks. A toggle is
 * considered only after the first row's top has moved more than 10 dp one way or 30 dp the other
 * since searchOffset was last recorded. The current first index and top are then compared with
 * pendingCount and pendingTotal: moving toward the start clears searchHidden, and moving on sets
 * it.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

class ListScrollListener2 implements AbsListView.OnScrollListener {
	final PersonalTaskFragment owner;

	ListScrollListener2(PersonalTaskFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// An empty list has no child row, so only the paging check below runs.
		if (((ListView) owner.pullRefreshList.getRefreshableView()).getChildAt(0) != null) {
			int top = ((ListView) owner.pullRefreshList.getRefreshableView()).getChildAt(0).getTop();
			// only react once the list has moved far enough since the last toggle
			if (top - owner.searchOffset > owner.dpToPx(10) || top - owner.searchOffset < -owner.dpToPx(30)) {
				owner.searchOffset = top;
				View bufferView = ((ListView) owner.pullRefreshList
						.getRefreshableView()).getChildAt(0);
				int firstItemTop = bufferView == null ? 0 : bufferView.getTop();
				// Same first row as last time: a top moving down means scrolling toward the start,
				// and a top moving up means scrolling on. Example: index 3 both times, with the
				// top going from -20 to -60, sets searchHidden.
				if (firstVisibleItem == owner.pendingCount) {
					if (firstItemTop > owner.pendingTotal) {
						if (owner.searchHidden) {
							owner.searchHidden = false;
							// While an animation runs only the flag changes; the animation-end
							// listeners act on the new value.
							if (!owner.searchAnimating) {
								owner.showSearchBar();
								owner.searchAnimating = true;
							}
						}
					} else if (firstItemTop < owner.pendingTotal && !owner.searchHidden) {
						owner.searchHidden = true;
						if (!owner.searchAnimating) {
							owner.showSearchBar();
							owner.searchAnimating = true;
						}
					}
				} else if (firstVisibleItem < owner.pendingCount) {
					if (owner.searchHidden) {
						owner.searchHidden = false;
						if (!owner.searchAnimating) {
							owner.showSearchBar();
							owner.searchAnimating = true;
						}
					}
				} else if (!owner.searchHidden) {
					owner.searchHidden = true;
					if (!owner.searchAnimating) {
						owner.showSearchBar();
						owner.searchAnimating = true;
					}
				}
				// The pair is stored only when a threshold was crossed, so the next comparison
				// spans the same distance.
				owner.pendingTotal = firstItemTop;
				owner.pendingCount = firstVisibleItem;
			}
		}
		// reached the end of the list: fetch the next page
		if (!owner.pullRefreshList.isRefreshing() && firstVisibleItem + visibleItemCount == totalItemCount) {
			owner.loadMore();
		}
	}
}
