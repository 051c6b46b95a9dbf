/*
 * Cancel listener for progress dialogs that accepts either owner type and stores it as a plain
 * object; cancelling runs no extra action.
 */
package com.jalrolix.voffice.work;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {

    final Object owner;

    ProgressCancelListener(AssignTaskActivity owner) {
        this.owner = owner;
    }

    ProgressCancelListener(DepartmentTransferDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

}
