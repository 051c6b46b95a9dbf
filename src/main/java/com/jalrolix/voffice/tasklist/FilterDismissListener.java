package com.jalrolix.voffice.tasklist;

import android.content.DialogInterface;

/**
 * Clears the popup-open flag when a popup is dismissed
 */
class FilterDismissListener implements DialogInterface.OnDismissListener {

    final AssignedTaskFragment owner;

    FilterDismissListener(AssignedTaskFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Lets a span open a popup again; the spans do nothing while hasFilter is true.
        owner.hasFilter = false;
    }
}
