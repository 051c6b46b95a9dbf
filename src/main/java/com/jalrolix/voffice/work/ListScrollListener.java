/*
 * Drives the search bar and the paging of the assigned-units mission list from scroll events. It
 * compares the first visible row's top and index with the values stored on the owner fragment at
 * the last reaction, then picks a direction. While an animation runs, headerShown is true and the
 * request waits in headerAnimated for SearchBarShowListener or SearchBarHideListener to chain.
 */
package com.jalrolix.voffice.work;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Hides the search bar when the list scrolls down and shows it again when it scrolls up. It
 * reacts only when the first row's top has moved more than 10dp down or more than 30dp up since
 * the last reaction, and loads the next page once the last row is visible.
 */
class ListScrollListener implements AbsListView.OnScrollListener {
    final UnitsAssignedFragment owner;

    ListScrollListener(UnitsAssignedFragment owner) {
        super();
        this.owner = owner;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View first = ((ListView) this.owner.listView.getRefreshableView()).getChildAt(0);
        if (first != null) {
            int top = first.getTop();
            // Example: if dpToPx(10) is 20 and dpToPx(30) is 60, then with unitPosition 100 a top
            // of 125 or 30 reacts, while 110 or 50 does not.
            if (top - this.owner.unitPosition > this.owner.dpToPx(10)
                    || top - this.owner.unitPosition < -this.owner.dpToPx(30)) {
                this.owner.unitPosition = top;
                // On the same first row the pixel offset gives the direction, otherwise the
                // change of the first row's index does.
                boolean up;
                if (firstVisibleItem == this.owner.selectedIndex) {
                    up = top > this.owner.pendingCount;
                } else {
                    up = firstVisibleItem < this.owner.selectedIndex;
                }
                // headerAnimated true marks the bar as hidden or hiding. While headerShown is true
                // an animation is still running, so the request is only recorded and the start
                // call is skipped.
                if (up && this.owner.headerAnimated) {
                    this.owner.headerAnimated = false;
                    if (!this.owner.headerShown) {
                        this.owner.showSearchBar();
                        this.owner.headerShown = true;
                    }
                } else if (!up && !this.owner.headerAnimated) {
                    this.owner.headerAnimated = true;
                    if (!this.owner.headerShown) {
                        this.owner.hideSearchBar();
                        this.owner.headerShown = true;
                    }
                }
                this.owner.pendingCount = top;
                this.owner.selectedIndex = firstVisibleItem;
            }
        }

        // This check fires on every scroll event while the last row is in view, for example first
        // 12 plus 8 visible equals 20 total. An empty list also matches, since 0 + 0 == 0.
        if (!this.owner.listView.isRefreshing() && firstVisibleItem + visibleItemCount == totalItemCount) {
            this.owner.loadMore();
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
