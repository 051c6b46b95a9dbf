package com.jalrolix.voffice.workpersonal;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.x;

/**
 * A pull down reloads the sent list from its first page; the pull header shows the progress.
 */
class PullDownListener implements x {
    final PersonalWorkFragment fragment;

    PullDownListener(PersonalWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(PullToRefreshBase refreshView) {
        fragment.loadingBar.setVisibility(View.GONE);
        fragment.noDataView.setVisibility(View.GONE);
        fragment.reloadAll();
    }
}
