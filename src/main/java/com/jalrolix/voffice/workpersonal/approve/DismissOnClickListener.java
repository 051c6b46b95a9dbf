/*
 * Click listener for the approve dialog's cancel button: a click closes the dialog and discards
 * entered values.
 */
package com.jalrolix.voffice.workpersonal.approve;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {
    final TaskApproveDialog2 owner;

    DismissOnClickListener(TaskApproveDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
