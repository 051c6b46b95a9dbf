/*
 * Requests the next batch of users when the list is scrolled to its end.
 */
package com.jalrolix.popup;

import android.view.View;
import android.widget.AbsListView;

class UserPickerLoadMoreScrollListener implements AbsListView.OnScrollListener {
    final UserPicker owner;

    UserPickerLoadMoreScrollListener(UserPicker owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads only when the last item is visible in a non-empty list, hasMore is false and no
        // load is running, e.g. first item 10 plus 10 visible equals a total of 20.
        if (firstVisibleItem + visibleItemCount != totalItemCount
                || totalItemCount == 0
                || owner.hasMore
                || owner.isLoadingMore) {
            return;
        }
        owner.isSearching = true;
        owner.isRefreshing = true;
        owner.loadUsers();
        // Setting isLoadingMore blocks further scroll-triggered loads until it is reset elsewhere.
        owner.isLoadingMore = true;
        if (owner.loadingBar != null) {
            owner.loadingBar.setVisibility(View.VISIBLE);
        }
    }
}
