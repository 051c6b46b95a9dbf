/*
 * Click handler that dismisses the fragment's status dialog, the same dialog ListItemClickListener
 * closes after a choice.
 */
package com.jalrolix.voffice.tasklist;

import android.view.View;

/**
 * Close button listener for the status popup
 */
class DialogCloseClickListener implements View.OnClickListener {

    final AssignedTaskFragment owner;

    DialogCloseClickListener(AssignedTaskFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.statusDialog.dismiss();
    }
}
