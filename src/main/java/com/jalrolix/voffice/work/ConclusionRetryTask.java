/*
 * Runs after retryLater's delay to report that there is no network and return the fragment to idle
 * by clearing its loading flags and hiding both progress indicators.
 */
package com.jalrolix.voffice.work;

import android.view.View;

import com.jalrolix.voffice.utils.DialogUtils;

class ConclusionRetryTask implements Runnable {
    final ConclusionFragment fragment;

    ConclusionRetryTask(ConclusionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        DialogUtils.showMessage(-1, "", fragment.activity);
        fragment.loadingMore = false;
        fragment.loading = false;
        // The pull-to-refresh header is closed only when a refresh started the load, since
        // otherwise it is not showing.
        if (fragment.refreshing) {
            fragment.refreshing = false;
            fragment.listView.onRefreshComplete();
            fragment.listView.scrollBy(0, 0);
        }
        fragment.progressBar.setVisibility(View.GONE);
        fragment.loadingLayout.setVisibility(View.GONE);
    }
}
