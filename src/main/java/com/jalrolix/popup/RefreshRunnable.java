/*
 * A runnable that shows a message with code -1 and empty text on the picker's activity, then hides
 * it at once.
 */
package com.jalrolix.popup;

import com.jalrolix.voffice.utils.DialogUtils;

class RefreshRunnable implements Runnable {

    final DepartPickerDialog departPickerDialog;

    RefreshRunnable(DepartPickerDialog departpickerdialog) {
        departPickerDialog = departpickerdialog;
    }

    @Override
    public void run() {
        DialogUtils.showMessage(-1, "", departPickerDialog.activity);
        DialogUtils.hideMessage();
    }
}
