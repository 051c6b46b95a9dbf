/*
 * Takes the value the date picker returns for the forward screen.
 */
package com.jalrolix.voffice.work.request.detail;

import com.jalrolix.voffice.callback.RequestCodeHandler;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes the picked deadline into the end date as dd/MM/yyyy HH:mm and closes the picker.
 */
class ForwardDateListener implements RequestCodeHandler {
    final ForwardRequestActivity activity;

    ForwardDateListener(ForwardRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatch(int requestCode, Object value) {
        // A value that is not a Date leaves the end date as it was, but the picker is still
        // closed.
        if (value instanceof Date) {
            // Formats with the device's default locale and time zone.
            activity.tvDateEnd.setText(new SimpleDateFormat("dd/MM/yyyy HH:mm").format((Date) value));
        }
        activity.datePickerDialog.dismiss();
    }
}
