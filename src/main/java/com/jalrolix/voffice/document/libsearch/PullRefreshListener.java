/*
 * Pull-to-refresh callbacks for the search list. Both directions mark the fragment as refreshing
 * and loading. Pulling down also re-runs the query through onQueryChanged when the network is
 * available, or schedules a retry when it is not.
 */
package com.jalrolix.voffice.document.libsearch;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalrolix.voffice.utils.AppUtils2;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final SearchDocumentFragment activity;

    PullRefreshListener(SearchDocumentFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        activity.isRefreshing = true;
        activity.isLoading = true;
        if (!AppUtils2.isNetworkAvailable(activity.activity)) {
            activity.scheduleRetry();
        } else {
            activity.onQueryChanged();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase listView) {
        // Pull-up only sets the flags. They stay set until other code, such as LoadFinishRunnable,
        // clears them.
        activity.isRefreshing = true;
        activity.isLoading = true;
    }
}
