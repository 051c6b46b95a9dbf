/*
 * Tap on the file name in RatingWorkActivity's sign popup. It calls downloadCard with the bound
 * item and leaves the popup open, so signing can follow.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

/**
 * The file name in the rating sign popup: fetches the exported file to look at before signing.
 */
class AssignTitleClickListener implements View.OnClickListener {
    final RatingWorkActivity activity;
    final RatingWorkSignItem item;

    AssignTitleClickListener(RatingWorkActivity activity, RatingWorkSignItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        activity.downloadCard(item);
    }
}
