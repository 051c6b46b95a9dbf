/*
 * Cancel button of the rating sign popup: it only dismisses RatingWorkActivity.assignDialog, so no
 * comment step follows.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

/**
 * Closes the rating sign popup.
 */
class AssignCancelClickListener implements View.OnClickListener {
    final RatingWorkActivity activity;

    AssignCancelClickListener(RatingWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.assignDialog.dismiss();
    }
}
