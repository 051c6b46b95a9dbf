/*
 * Runnable that, when run, shows the DialogUtils loading dialog on the owning UserPickerDialog's
 * activity and then dismisses it straight away.
 */
package com.jalrolix.popup;

import com.jalrolix.voffice.utils.DialogUtils;

class HideGroupLoadingRunnable implements Runnable {
    final UserPickerDialog owner;

    HideGroupLoadingRunnable(UserPickerDialog userPickerDialog) {
        this.owner = userPickerDialog;
    }

    @Override
    public void run() {
        DialogUtils.showLoadingDialog(-1, "", this.owner.activity);
        DialogUtils.dismissLoadingDialog();
    }
}
