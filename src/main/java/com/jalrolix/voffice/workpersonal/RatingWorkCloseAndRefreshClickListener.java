/*
 * Click handler that dismisses the dialog it was built with and then calls the activity's
 * cancelSignedTask, so the dialog is already closing when that work starts.
 */
package com.jalrolix.voffice.workpersonal;

import android.app.Dialog;
import android.view.View;

class RatingWorkCloseAndRefreshClickListener implements
        View.OnClickListener {

    private final Dialog dialog;
    private final RatingWorkActivity activity;

    RatingWorkCloseAndRefreshClickListener(RatingWorkActivity ratingWorkActivity,
                                           Dialog dialog) {
        this.activity = ratingWorkActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.cancelSignedTask();
    }
}
