/*
 * Click listener that marks image3Day as checked, passes 3 and the message to
 * CertDialog.scheduleAlert, and then closes the dialog. The static image field must already hold a
 * view.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.view.View;

import com.jalrolix.voffice.mb.R;

final class SelectThreeDayLinkListener implements View.OnClickListener {

    final Activity activity;
    final String message;

    SelectThreeDayLinkListener(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        CertDialog.image3Day.setImageResource(R.drawable.ic_radio_check);
        CertDialog.scheduleAlert(activity, 3, message);
        CertDialog.dismiss();
    }
}
