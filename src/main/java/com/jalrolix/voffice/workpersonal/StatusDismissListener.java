/*
 * Runs on every close of CardAssignFragment's status dialog, after a pick or a cancel alike, and
 * only clears the flag that StatusTextClickSpan sets.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.DialogInterface;

/**
 * Clears filterShown when the status dialog closes, so the filter texts open dialogs again.
 */
class StatusDismissListener implements DialogInterface.OnDismissListener {
    final CardAssignFragment fragment;

    StatusDismissListener(CardAssignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.filterShown = false;
    }
}
