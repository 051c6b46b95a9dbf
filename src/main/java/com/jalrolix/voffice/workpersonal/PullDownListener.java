/*
 * Hides loadingBar and noDataView before reloadAll, so neither the center spinner nor the no-data
 * view sits behind the pull header while the first page loads.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull down reloads the sent list from its first page; the pull header shows the progress.
 */
class PullDownListener implements PullToRefreshBase.OnRefreshListener {
    final PersonalWorkFragment fragment;

    PullDownListener(PersonalWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        fragment.loadingBar.setVisibility(View.GONE);
        fragment.noDataView.setVisibility(View.GONE);
        fragment.reloadAll();
    }
}
