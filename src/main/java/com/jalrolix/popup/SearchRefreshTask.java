/*
 * A Runnable that prepares a loading indicator on the dialog's activity and dismisses it again
 * straight away.
 */
package com.jalrolix.popup;

import com.jalrolix.voffice.utils.DialogUtils;

class SearchRefreshTask implements Runnable {
    final UserPickerDialog dialog;

    SearchRefreshTask(UserPickerDialog userPickerDialog) {
        this.dialog = userPickerDialog;
    }

    @Override
    public void run() {
        DialogUtils.prepareLoading(-1, "", this.dialog.activity);
        DialogUtils.dismissLoading();
    }
}
