/*
 * Loads the next user page when the picker's list nears its bottom.
 */
package com.jalrolix.voffice.workpersonal;

import android.widget.AbsListView;

class UserListScrollListener implements AbsListView.OnScrollListener {
    final UserPickerDialog owner;

    UserListScrollListener(UserPickerDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires once the last visible row is within two of the end, e.g. a total of 22 with row 20
        // visible, but only if rows exist, no load is in flight and more pages remain.
        if (owner.users.size() != 0 && absListView.getLastVisiblePosition() >= totalItemCount - 2
                &&
                !owner.loading
                && !owner.reachedEnd
                ) {
            owner.loadUsers();
        }
    }
}
