/*
 * Confirm button of the comment dialog: it dismisses commentDialog, then calls
 * RatingWorkActivity.sendSign.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

/**
 * Closes the rating comment dialog and signs the file with the comment.
 */
class CommentConfirmClickListener implements View.OnClickListener {
    final RatingWorkActivity activity;
    final RatingWorkSignItem item;

    CommentConfirmClickListener(RatingWorkActivity activity, RatingWorkSignItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        activity.commentDialog.dismiss();
        // sendSign takes no arguments, so the comment reaches the sign step through state set
        // while typing, such as the text CommentTextWatcher stores on the sign item.
        activity.sendSign();
    }
}
