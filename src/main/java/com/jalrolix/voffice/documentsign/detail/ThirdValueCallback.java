/*
 * Closes the date picker and writes the chosen, formatted date into the deadline date field.
 */
package com.jalrolix.voffice.documentsign.detail;

import com.jalrolix.voffice.callback.RequestCodeHandler;

class ThirdValueCallback implements RequestCodeHandler {
    final EnactActivity activity;

    ThirdValueCallback(EnactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatch(int requestCode, Object value) {
        // The picker is closed first; requestCode is not read.
        activity.datePicker.close();
        String date = activity.formatDate(value);
        activity.deadlineDateView.setText(date);
    }
}
