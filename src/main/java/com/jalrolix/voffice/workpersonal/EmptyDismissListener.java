/*
 * Dismiss listener whose body is empty: it changes no state, so closing the sign popup leaves the
 * activity as it was.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.DialogInterface;

/**
 * The sign popup closing needs no follow-up; the selected file stays for the comment step.
 */
class EmptyDismissListener implements DialogInterface.OnDismissListener {
    final CardAssignActivity activity;

    EmptyDismissListener(CardAssignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
