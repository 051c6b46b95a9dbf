/*
 * Click handler whose only effect is to dismiss the dialog it was built with; it does not change
 * any state of the activity.
 */
package com.jalrolix.voffice.workpersonal;

import android.app.Dialog;
import android.view.View;

class RatingWorkCloseClickListener implements
        View.OnClickListener {

    private final Dialog dialog;
    private final RatingWorkActivity activity;

    RatingWorkCloseClickListener(RatingWorkActivity ratingWorkActivity,
                                 Dialog dialog) {
        this.activity = ratingWorkActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
