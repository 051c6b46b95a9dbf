/*
 * Implements only the pull-up half of OnRefreshListener2; onPullDownToRefresh is left empty.
 */
package com.jalrolix.voffice.workpersonal;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull up at the end of the sent list asks for the next page; the pull down is handled by
 * PullDownListener.
 */
class PullUpListener implements PullToRefreshBase.OnRefreshListener2 {
    final PersonalWorkFragment fragment;

    PullUpListener(PersonalWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // the loading row at the bottom shows the progress of the next page
        refreshView.onRefreshComplete();
        // Runs after the footer has already closed, so the pull-up gesture does not wait for this
        // request to finish.
        fragment.loadMore();
    }
}
