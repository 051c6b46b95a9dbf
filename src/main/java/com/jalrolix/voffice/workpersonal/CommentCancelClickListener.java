/*
 * Cancel button of RatingWorkActivity's comment dialog. It only dismisses commentDialog, so
 * sendSign is never called from here.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

/**
 * Closes the rating comment dialog without signing.
 */
class CommentCancelClickListener implements View.OnClickListener {
    final RatingWorkActivity activity;

    CommentCancelClickListener(RatingWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.commentDialog.dismiss();
    }
}
