/*
 * Scroll listener for the owner's pull-to-refresh list. It uses the first row's movement to decide
 * whether the search area should be shown or hidden, and asks for more data when the last row
 * comes into view.
 */
package com.jalrolix.voffice.tasklist;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

class ListScrollListener2 implements AbsListView.OnScrollListener {
ListScrollListener2(UnitsAssignedFragment owner)
{
this.owner = owner;
}
final UnitsAssignedFragment owner;
public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
		if (((ListView) owner.listView.getRefreshableView()).getChildAt(0) != null) {
			int top = ((ListView) owner.listView.getRefreshableView()).getChildAt(0).getTop();
			// Small movements are ignored: the listener acts only when the first child's top has
			// moved more than 10 dp down or more than 30 dp up since lastPosition. A move from 0
			// to -40 dp acts; a move to -20 dp does not.
			if (top - owner.lastPosition > owner.dpToPx(10)
					|| top - owner.lastPosition < -owner.dpToPx(30)) {

				owner.lastPosition = top;
				View c = ((ListView) owner.listView.getRefreshableView())
						.getChildAt(0);
				int scrolly = c == null ? 0 : c.getTop();

				// pageSizeLimit and reservedCounter hold the previous top and first index. With
				// the same first row, a larger top means the content moved down, so the area is
				// shown, and a smaller top hides it. A lower first index shows the area and a
				// higher one hides it.
				if (firstVisibleItem == owner.reservedCounter) {
					if (scrolly > owner.pageSizeLimit) {
						if (owner.animationHidden) {
							owner.animationHidden = false;
							// An animation is started only when none is running; the end listeners
							// read animationHidden afterwards and catch up.
							if (!owner.shownAnimation) {
								owner.animateSearchShow();
								owner.shownAnimation = true;
							}
						}
					} else if (scrolly < owner.pageSizeLimit) {
						if (!owner.animationHidden) {
							owner.animationHidden = true;
							if (!owner.shownAnimation) {
								owner.animateSearchShow();
								owner.shownAnimation = true;
							}
						}
					}
				} else {
					if (firstVisibleItem < owner.reservedCounter) {
						if (owner.animationHidden) {
							owner.animationHidden = false;
							if (!owner.shownAnimation) {
								owner.animateSearchShow();
								owner.shownAnimation = true;
							}
						}
					} else {
						if (!owner.animationHidden) {
							owner.animationHidden = true;
							if (!owner.shownAnimation) {
								owner.animateSearchShow();
								owner.shownAnimation = true;
							}
						}
					}
				}

				owner.pageSizeLimit = scrolly;
				owner.reservedCounter = firstVisibleItem;
			}
		}

		if (!owner.listView.isRefreshing()) {
			// Loads more once the last row is visible, unless the library's isRefreshing() check is true.
			if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
				owner.loadMore();
			}
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
};
