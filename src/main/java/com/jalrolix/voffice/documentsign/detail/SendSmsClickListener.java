/*
 * Flips the activity's sendSms flag on each tap and sets sendSmsButton's image to match, so the
 * flag and the icon always change together.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.view.View;

import com.jalrolix.voffice.mb.R;

/**
 * Toggles whether the review result is also sent by SMS; the check box shows the choice.
 */
class SendSmsClickListener implements View.OnClickListener {
    final DocumentSignDetailItemActivity activity;

    SendSmsClickListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The same toggle is repeated in SendSmsTextClickListener, which works on the same fields;
        // keep both in step when changing either one.
        if (!activity.sendSms) {
            activity.sendSms = true;
            activity.sendSmsButton.setImageResource(R.drawable.ic_check);
        } else {
            activity.sendSms = false;
            activity.sendSmsButton.setImageResource(R.drawable.ic_uncheck);
        }
    }
}
