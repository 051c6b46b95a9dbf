/*
 * Reads the activity's shared assignDialog field when clicked, so it closes whichever dialog that
 * field holds at that moment and then opens the comment popup.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

/**
 * Sign in the sign popup: closes it and asks for the comment that goes with the signature.
 */
class ConfirmSignClickListener implements View.OnClickListener {
    final CardAssignActivity activity;

    ConfirmSignClickListener(CardAssignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.assignDialog.dismiss();
        activity.showCommentPopup();
    }
}
