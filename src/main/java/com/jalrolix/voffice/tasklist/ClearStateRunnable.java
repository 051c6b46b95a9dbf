/*
 * Puts the AssignedTaskFragment back to idle. It calls DialogUtils.showMessage with -1 and an
 * empty text, clears the paging, refreshing and loading flags, hides both loading views and ends
 * the pull-to-refresh animation.
 */
package com.jalrolix.voffice.tasklist;

import android.view.View;

import com.jalrolix.voffice.utils.DialogUtils;

/**
 * Runnable to clear view state
 */
class ClearStateRunnable implements Runnable {

    final AssignedTaskFragment owner;

    ClearStateRunnable(AssignedTaskFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DialogUtils.showMessage(-1, "", owner.hostActivity);
        owner.isPaging = false;
        owner.refreshing = false;
        owner.loadingBar.setVisibility(View.GONE);
        owner.loadingLayout.setVisibility(View.GONE);
        owner.isLoading = false;
        owner.pullList.onRefreshComplete();
    }
}
