/*
 * Click listener that checks CertDialog.image5Day, schedules an alert with 5 and the stored
 * message, then closes the dialog. This works only once image5Day holds a view.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.view.View;

import com.jalrolix.voffice.mb.R;

final class SelectFiveDayListener implements View.OnClickListener {

    final Activity activity;
    final String message;

    SelectFiveDayListener(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        CertDialog.image5Day.setImageResource(R.drawable.ic_radio_check);
        CertDialog.scheduleAlert(activity, 5, message);
        CertDialog.dismiss();
    }
}
