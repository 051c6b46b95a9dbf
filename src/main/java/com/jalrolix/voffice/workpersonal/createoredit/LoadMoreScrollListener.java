/*
 * Requests the next page of users when the list is scrolled close to its end, once at least one
 * user is loaded.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final UserPickerController outer;

    LoadMoreScrollListener(UserPickerController _out) {
        outer = _out;
    }

    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (outer.users.size() != 0) {
            boolean loadmore = false;
            // Example: with 12 rows, a last visible position of 10 or more triggers a load; the
            // flags then stop duplicate or pointless requests.
            loadmore = absListView.getLastVisiblePosition() >= totalItemCount - 2;

            if (loadmore && !outer.loadingMore && !outer.noMoreData) {
                outer.loadUsers();
            }
        }
    }
}
