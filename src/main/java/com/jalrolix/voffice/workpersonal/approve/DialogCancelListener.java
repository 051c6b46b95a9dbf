/*
 * Cancel listener given to TaskApproveDialog2's progress dialog. Its onCancel body is empty, so
 * cancelling triggers nothing further.
 */
package com.jalrolix.voffice.workpersonal.approve;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final TaskApproveDialog2 owner;

    DialogCancelListener(TaskApproveDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }
}
