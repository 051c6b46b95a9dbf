/*
 * Runnable that calls DialogUtils.showLoading for the card-assign activity when run, so it can be
 * posted to a Handler or the UI thread to make that call there.
 */
package com.jalrolix.voffice.workpersonal;

import com.jalrolix.voffice.utils.DialogUtils;

class NotifyRunnable implements Runnable {

    //========================================================================
    // FIELDS
    //========================================================================
    final CardAssignActivity activity;

    //========================================================================
    // CONSTRUCTOR
    //========================================================================
    NotifyRunnable(CardAssignActivity activity) {
        this.activity = activity;
    }

    //========================================================================
    // MEMBER METHODS
    //========================================================================
    @Override
    public void run() {
        // Unlike ResetLoadingTask, it changes no activity fields and leaves loadingLayout as it
        // is.
        DialogUtils.showLoading(-1, "", this.activity);
    }
}
