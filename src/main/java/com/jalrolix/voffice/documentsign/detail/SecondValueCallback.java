/*
 * Closes the date picker and writes the chosen, formatted date into the receive date field.
 */
package com.jalrolix.voffice.documentsign.detail;

import com.jalrolix.voffice.callback.RequestCodeHandler;

class SecondValueCallback implements RequestCodeHandler {
    final EnactActivity activity;

    SecondValueCallback(EnactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatch(int requestCode, Object value) {
        // The picker closes first, and requestCode is ignored.
        activity.datePicker.close();
        String date = activity.formatDate(value);
        activity.receiveDateView.setText(date);
    }
}
