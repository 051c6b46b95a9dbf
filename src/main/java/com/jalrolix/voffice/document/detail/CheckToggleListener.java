/*
 * Flips the activity's SMS-sending flag on each click and swaps the toggle button's icon to match,
 * so the check icon shows exactly when the flag is true.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.jalrolix.voffice.mb.R;

class CheckToggleListener implements View.OnClickListener {
    final DocumentSendActivity activity;

    CheckToggleListener(DocumentSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Both branches set the flag and the icon together.
        if (activity.sendSms == false) {
            activity.sendSms = true;
            activity.smsToggleButton.setImageResource(R.drawable.ic_check);
        } else {
            activity.sendSms = false;
            activity.smsToggleButton.setImageResource(R.drawable.ic_uncheck);
        }
    }
}
