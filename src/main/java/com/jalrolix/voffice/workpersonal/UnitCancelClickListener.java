/*
 * Cancel button of CardAssignFragment's unit dialog that only dismisses unitDialog, leaving the
 * chosen unit and the employee list as they were.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

/**
 * Closes the unit dialog and keeps the current unit.
 */
class UnitCancelClickListener implements View.OnClickListener {
    final CardAssignFragment fragment;

    UnitCancelClickListener(CardAssignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.unitDialog.dismiss();
    }
}
