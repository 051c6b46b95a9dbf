/*
 * Sign button of RatingWorkActivity's popup, bound to the RatingWorkSignItem it was built for.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

/**
 * Sign in the rating sign popup: closes it and asks for the comment that goes with the signature.
 */
class AssignOkClickListener implements View.OnClickListener {
    final RatingWorkActivity activity;
    final RatingWorkSignItem item;

    AssignOkClickListener(RatingWorkActivity activity, RatingWorkSignItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Dismissing first keeps a single dialog on screen before showCommentPopup opens the next
        // one for the same item.
        activity.assignDialog.dismiss();
        activity.showCommentPopup(item);
    }
}
