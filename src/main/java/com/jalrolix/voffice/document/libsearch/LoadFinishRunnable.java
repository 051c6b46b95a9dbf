/*
 * Shows the generic error dialog and returns the search fragment to idle. It clears the searching
 * and loading flags, finishes a pull-to-refresh that is in progress, and hides both the progress
 * bar and the loading footer.
 */
package com.jalrolix.voffice.document.libsearch;

import android.view.View;

import com.jalrolix.voffice.utils.DialogUtils;

class LoadFinishRunnable implements Runnable {
    final SearchDocumentFragment activity;

    LoadFinishRunnable(SearchDocumentFragment activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DialogUtils.showError(-1, "", activity.activity);
        activity.isSearching = false;
        activity.isLoading = false;
        // Only an active refresh needs onRefreshComplete. The flag is cleared first so a later run
        // will not repeat it.
        if (activity.isRefreshing) {
            activity.isRefreshing = false;
            activity.listView.onRefreshComplete();
            activity.listView.scrollBy(0, 0);
        }
        activity.progressBar.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
