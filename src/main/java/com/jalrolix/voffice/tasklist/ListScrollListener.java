/*
 * Drives two things from list scrolling. First, it decides whether the search bar should be
 * enabled, based on how far and which way the first visible row moved. Second, it loads the next
 * page when the last row comes into view. Scroll position is kept in the fragment's lastStatusPos,
 * unusedOffset and unusedLimit between callbacks.
 */
package com.jalrolix.voffice.tasklist;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * OnScrollListener for the main task list
 */
class ListScrollListener implements AbsListView.OnScrollListener {

    final AssignedTaskFragment owner;

    ListScrollListener(AssignedTaskFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // An empty list has no first child, so only the paging check runs.
        if (((ListView) owner.pullList.getRefreshableView()).getChildAt(0) != null) {
            int currentStatusPos = ((ListView) owner.pullList.getRefreshableView()).getChildAt(0).getTop();

            // Reacts only after the first row's top moves down more than 10 dp or up more than 30
            // dp since the last reaction. Example with dpToPx(10)=20 and dpToPx(30)=60: from 0, a
            // top of -50 is ignored, while -70 or 25 triggers an update.
            if (currentStatusPos - owner.lastStatusPos > owner.dpToPx(10) || currentStatusPos - owner.lastStatusPos < -owner.dpToPx(30)) {
                owner.lastStatusPos = currentStatusPos;
                View firstChild = ((ListView) owner.pullList.getRefreshableView()).getChildAt(0);
                int topY = (firstChild == null) ? 0 : firstChild.getTop();

                // Same first row as last time: the top moving lower than before enables search,
                // and moving higher disables it. An equal top changes nothing.
                if (firstVisibleItem == owner.unusedLimit) {
                    if (topY > owner.unusedOffset) {
                        if (owner.searchDisabled) {
                            owner.searchDisabled = false;

                            if (!owner.searchShown) {
                                owner.showSearchBar();
                                owner.searchShown = true;
                            }
                        }
                    } else if (topY < owner.unusedOffset) {
                        if (!owner.searchDisabled) {
                            owner.searchDisabled = true;

                            if (!owner.searchShown) {
                                owner.showSearchBar();
                                owner.searchShown = true;
                            }
                        }
                    }
                } else if (firstVisibleItem < owner.unusedLimit) {
                    if (owner.searchDisabled) {
                        owner.searchDisabled = false;

                        if (!owner.searchShown) {
                            owner.showSearchBar();
                            owner.searchShown = true;
                        }
                    }
                } else {
                    if (!owner.searchDisabled) {
                        owner.searchDisabled = true;

                        if (!owner.searchShown) {
                            owner.showSearchBar();
                            owner.searchShown = true;
                        }
                    }
                }
                // Saved as the baseline for the next comparison.
                owner.unusedOffset = topY;
                owner.unusedLimit = firstVisibleItem;
            }
        }

        // load next page if available
        if (!owner.pullList.isRefreshing()) {
            // Fires on every scroll callback while the last row is visible and no refresh is
            // running, so loadNextPage may be called repeatedly.
            if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                owner.loadNextPage();
            }
        }
    }
}
