/*
 * Cancel button of the unit picker dialog.
 */
package com.jalrolix.voffice.work;

import android.view.View;

/**
 * Closes the unit dialog and leaves the selection unchanged.
 */
class UnitCancelClickListener implements View.OnClickListener {
    final UnitsAssignedFragment owner;

    UnitCancelClickListener(UnitsAssignedFragment owner) {
        super();
        this.owner = owner;
    }

    public void onClick(View v) {
        // Only dismisses the dialog; unitIndex and the adapter's selected position are left as
        // they were.
        this.owner.unitDialog.dismiss();
    }
}
