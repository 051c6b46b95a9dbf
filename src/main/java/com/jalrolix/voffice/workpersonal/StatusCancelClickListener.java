/*
 * Cancel button of CardAssignFragment's status dialog: it only dismisses statusDialog, so
 * statusIndex and the marked row stay as they were.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

/**
 * Closes the status dialog and keeps the current status.
 */
class StatusCancelClickListener implements View.OnClickListener {
    final CardAssignFragment fragment;

    StatusCancelClickListener(CardAssignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.statusDialog.dismiss();
    }
}
