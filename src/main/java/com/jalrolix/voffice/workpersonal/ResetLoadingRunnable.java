/*
 * Ends a loading phase on the card-assign activity by calling DialogUtils.showLoading, clearing
 * the isLoading flag, hiding loadingLayout and calling the activity's dismissLoading. It touches
 * views, so it belongs on the UI thread.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

import com.jalrolix.voffice.utils.DialogUtils;

class ResetLoadingRunnable implements Runnable {

    //========================================================================
    // FIELDS
    //========================================================================
    final CardAssignActivity activity;

    //========================================================================
    // CONSTRUCTOR
    //========================================================================
    ResetLoadingRunnable(CardAssignActivity activity) {
        this.activity = activity;
    }

    //========================================================================
    // MEMBER METHODS
    //========================================================================
    public void run() {
        DialogUtils.showLoading(-1, "", this.activity);
        // This body matches ResetLoadingTask step for step, so editing either one needs the same
        // change in the other.
        this.activity.isLoading = false;
        this.activity.loadingLayout.setVisibility(View.GONE);
        this.activity.dismissLoading();
    }
}
