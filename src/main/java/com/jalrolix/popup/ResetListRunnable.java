/*
 * Runnable that, when run, shows the DialogUtils loading dialog on the owning StaffPickerDialog's
 * host activity and then dismisses it at once.
 */
package com.jalrolix.popup;

import com.jalrolix.voffice.utils.DialogUtils;

class ResetListRunnable implements Runnable {
    final StaffPickerDialog owner;

    ResetListRunnable(StaffPickerDialog staffPickerDialog) {
        this.owner = staffPickerDialog;
    }

    @Override
    public void run() {
        DialogUtils.showLoadingDialog(-1, "", this.owner.hostActivity);
        DialogUtils.dismissLoadingDialog();
    }
}
