/*
 * Date picker result handler for one end of the sent-list range: isFrom decides whether it writes
 * fromDate or toDate on the shared fragment, and the other field is read back for the order check.
 */
package com.jalrolix.voffice.workpersonal;

import android.widget.Toast;

import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.mb.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stores the picked date as dd/MM/yyyy in the from or to field, rejects a range whose start lies
 * after its end and otherwise reloads the sent list.
 */
class DateSelectedListener implements RequestCodeHandler {
    final PersonalWorkFragment fragment;
    final boolean isFrom;

    DateSelectedListener(PersonalWorkFragment fragment, boolean isFrom) {
        this.fragment = fragment;
        this.isFrom = isFrom;
    }

    @Override
    public void dispatch(int code, Object result) {
        // Formatting and parsing with the same dd/MM/yyyy pattern drops the time of day, so a
        // range that starts and ends on the same day compares equal and is accepted.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String picked = df.format((Date) result);
        // Keeps the previous text so a rejected pick can be undone.
        String oldDate;
        if (isFrom) {
            oldDate = fragment.fromDate;
            fragment.fromDate = picked;
        } else {
            oldDate = fragment.toDate;
            fragment.toDate = picked;
        }
        try {
            // Example: with fromDate on the 10th and a picked to date on the 8th of the same
            // month, compareTo is positive, toDate gets its old text back and a toast appears.
            if (df.parse(fragment.fromDate).compareTo(df.parse(fragment.toDate)) > 0) {
                if (isFrom) {
                    fragment.fromDate = oldDate;
                } else {
                    fragment.toDate = oldDate;
                }
                Toast.makeText(fragment.activity,
                        fragment.activity.getResources().getString(R.string.alert_value_date), Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        fragment.updateDateText();
        fragment.reloadAll();
    }
}
