/*
 * Click listener that checks CertDialog's image1Day, calls scheduleAlert with 1 and the message,
 * then dismisses. It depends on image1Day having been set before the click.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.view.View;

import com.jalrolix.voffice.mb.R;

final class SelectOneDayAlertListener implements View.OnClickListener {
    final Activity activity;
    final String message;

    SelectOneDayAlertListener(Activity activity, String message) {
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
