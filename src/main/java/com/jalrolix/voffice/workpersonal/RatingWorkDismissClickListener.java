/*
 * Click handler that dismisses its dialog and nothing more; the activity reference it holds is not
 * touched by onClick.
 */
package com.jalrolix.voffice.workpersonal;

import android.app.Dialog;
import android.view.View;

class RatingWorkDismissClickListener implements
        View.OnClickListener {

    private final Dialog dialog;
    private final RatingWorkActivity activity;

    RatingWorkDismissClickListener(RatingWorkActivity ratingWorkActivity,
                                   Dialog dialog) {
        this.activity = ratingWorkActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
