/*
 * Ends a loading phase on the card-assign activity by calling DialogUtils.showLoading, clearing
 * isLoading, hiding loadingLayout and calling dismissLoading. It changes views, so it is meant to
 * run on the UI thread.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

import com.jalrolix.voffice.utils.DialogUtils;

class ResetLoadingTask implements Runnable {

    //========================================================================
    // FIELDS
    //========================================================================
    final CardAssignActivity activity;

    //========================================================================
    // CONSTRUCTOR
    //========================================================================
    ResetLoadingTask(CardAssignActivity activity) {
        this.activity = activity;
    }

    //========================================================================
    // MEMBER METHODS
    //========================================================================
    @Override
    public void run() {
        DialogUtils.showLoading(-1, "", this.activity);
        // The flag is cleared before the layout is hidden, so it is already false while the UI is
        // still being reset.
        this.activity.isLoading = false;
        this.activity.loadingLayout.setVisibility(View.GONE);
        this.activity.dismissLoading();
    }
}
