/*
 * Click listener that passes 1 and the stored message to CertDialog.scheduleAlert and then closes
 * the dialog. Scheduling comes before dismissal.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.view.View;

final class DayOptionAltListener implements View.OnClickListener {

    final Activity activity;
    final String message;

    DayOptionAltListener(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        CertDialog.scheduleAlert(activity, 1, message);
        CertDialog.dismiss();
    }
}
