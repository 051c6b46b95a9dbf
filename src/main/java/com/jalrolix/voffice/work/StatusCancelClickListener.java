/*
 * Only dismisses statusDialog. statusIndex, the adapter's selected row and the loaded lists are
 * left as they were.
 */
package com.jalrolix.voffice.work;

import android.view.View;

/**
 * Closes the status dialog and leaves the selection unchanged.
 */
class StatusCancelClickListener implements View.OnClickListener {
    final UnitsAssignedFragment owner;

    StatusCancelClickListener(UnitsAssignedFragment owner) {
        super();
        this.owner = owner;
    }

    public void onClick(View v) {
        this.owner.statusDialog.dismiss();
    }
}
