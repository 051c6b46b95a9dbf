/*
 * Last-item listener on the employee list: each time the end comes into view it sets hasMore to
 * false and sends no request, and nothing here ever sets it back to true.
 */
package com.jalrolix.voffice.workpersonal;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * End of the employee list reached. GetEmployeeListToAssign returns the whole unit at once, so
 * there is never a further page; the list only stops here.
 */
class PullLoadListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final CardAssignFragment fragment;

    PullLoadListener(CardAssignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        fragment.hasMore = false;
    }
}
