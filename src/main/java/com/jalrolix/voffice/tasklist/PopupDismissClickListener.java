/*
 * Click handler that dismisses the fragment's unit popup, the same dialog FilterItemClickListener
 * closes after a choice.
 */
package com.jalrolix.voffice.tasklist;

import android.view.View;

/**
 * Close button listener for the unit popup
 */
class PopupDismissClickListener implements View.OnClickListener {

    final AssignedTaskFragment owner;

    PopupDismissClickListener(AssignedTaskFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.unitDialog.dismiss();
    }
}
