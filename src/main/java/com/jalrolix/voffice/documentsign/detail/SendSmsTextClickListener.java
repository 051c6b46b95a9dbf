/*
 * Flips the activity's sendSms flag on a tap of the label and sets sendSmsButton's image to match.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.view.View;

import com.jalrolix.voffice.mb.R;

/**
 * Tapping the SMS label toggles the same choice as its check box.
 */
class SendSmsTextClickListener implements View.OnClickListener {
    final DocumentSignDetailItemActivity activity;

    SendSmsTextClickListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Works on the same fields as SendSmsClickListener, so a tap on the label and a tap on the
        // box always flip one shared choice.
        if (!activity.sendSms) {
            activity.sendSms = true;
            activity.sendSmsButton.setImageResource(R.drawable.ic_check);
        } else {
            activity.sendSms = false;
            activity.sendSmsButton.setImageResource(R.drawable.ic_uncheck);
        }
    }
}
