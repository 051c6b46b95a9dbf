/*
 * Dismiss handler of RatingWorkActivity's sign popup with an empty body. It runs on every
 * dismissal, whether the popup was closed by cancel or by sign.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.DialogInterface;

/**
 * The rating sign popup closing needs no follow-up; the selected file stays for the comment step.
 */
class AssignDialogDismissListener implements DialogInterface.OnDismissListener {
    final RatingWorkActivity activity;

    AssignDialogDismissListener(RatingWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
