/*
 * Closes the enact screen's date picker and shows the chosen date, formatted by the activity, in
 * the promulgate date field.
 */
package com.jalrolix.voffice.documentsign.detail;

import com.jalrolix.voffice.callback.RequestCodeHandler;

class FirstValueCallback implements RequestCodeHandler {
    final EnactActivity activity;

    FirstValueCallback(EnactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatch(int requestCode, Object value) {
        // The picker is closed before formatting; requestCode is not read.
        activity.datePicker.close();
        String date = activity.formatDate(value);
        activity.promulgateDateView.setText(date);
    }
}
