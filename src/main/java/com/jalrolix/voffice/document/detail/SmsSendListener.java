/*
 * Click handler that shows a long toast with the SMS-sending notice from the activity's resources;
 * it sends nothing itself.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;
import android.widget.Toast;

import com.jalrolix.voffice.mb.R;

class SmsSendListener implements View.OnClickListener {
    final DocumentSendActivity activity;

    SmsSendListener(DocumentSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, activity.getResources().getString(R.string.info_sms_send_doc), Toast.LENGTH_LONG)
                .show();
    }
}
