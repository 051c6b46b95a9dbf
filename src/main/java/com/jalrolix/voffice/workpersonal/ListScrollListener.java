/*
 * Driven by onScroll on the sent list: it compares firstVisibleItem with the fragment's scrollY to
 * toggle the search bar, then stores the scroll figures and calls loadMore at the bottom.
 */
package com.jalrolix.voffice.workpersonal;

import android.widget.AbsListView;

/**
 * Hides the search bar while scrolling down, shows it again while scrolling up, and asks for the
 * next page when the last row becomes visible.
 */
class ListScrollListener implements AbsListView.OnScrollListener {
    final PersonalWorkFragment fragment;

    ListScrollListener(PersonalWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // scrollY holds the first visible row of the previous call; searchHidden is what the user
        // last asked for by scrolling
        if (firstVisibleItem > fragment.scrollY && !fragment.searchHidden) {
            fragment.searchHidden = true;
            fragment.hideSearchBar();
        } else if (firstVisibleItem < fragment.scrollY && fragment.searchHidden) {
            fragment.searchHidden = false;
            fragment.showSearchBar();
        }
        fragment.scrollY = firstVisibleItem;
        fragment.visibleCount = visibleItemCount;
        fragment.totalCount = totalItemCount;
        // Example: 20 rows, first 15 and 5 visible add up to 20, so loadMore runs unless the pull
        // header is still refreshing; an empty list never calls it.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount
                && !fragment.refreshListView.isRefreshing()) {
            fragment.loadMore();
        }
    }
}
