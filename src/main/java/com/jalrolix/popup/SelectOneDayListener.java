/*
 * Click listener that checks CertDialog.image1Day, schedules an alert with 1 and its message, and
 * closes the dialog. The static image field must be set before any click.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.view.View;

import com.jalrolix.voffice.mb.R;

final class SelectOneDayListener implements View.OnClickListener {

    final Activity activity;
    final String message;

    SelectOneDayListener(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        CertDialog.image1Day.setImageResource(R.drawable.ic_radio_check);
        CertDialog.scheduleAlert(activity, 1, message);
        CertDialog.dismiss();
    }
}
