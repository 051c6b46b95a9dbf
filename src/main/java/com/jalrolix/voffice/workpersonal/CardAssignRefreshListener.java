/*
 * Refresh listener of CardAssignFragment's pull-to-refresh employee list.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull to refresh: reloads the employees; a pull while a refresh runs is ignored.
 */
class CardAssignRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final CardAssignFragment fragment;

    CardAssignRefreshListener(CardAssignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // A pull that arrives while fragment.refreshing is true changes nothing, so a second
        // reload is not started on top of the running one.
        if (fragment.refreshing) return;
        // The pull header shows the progress, so the other indicators are hidden.
        fragment.llLoading.setVisibility(View.GONE);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.reloadEmployees();
    }
}
