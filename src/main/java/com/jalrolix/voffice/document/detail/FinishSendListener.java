/*
 * Closes the confirmation dialog and finishes the activity; when hasChanges is set it then reports
 * success through the static taskListener with the send-success message, since finish only
 * schedules closing and the method keeps running.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.jalrolix.voffice.mb.R;

class FinishSendListener implements View.OnClickListener {
    final DocumentSendActivity activity;

    FinishSendListener(DocumentSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.confirmDialog.dismiss();
        this.activity.finish();
        if (this.activity.hasChanges) {
            DocumentSendActivity.taskListener.onStart2(1, this.activity.getResources().getString(R.string.textsend_alert_sucsess), true, false);
        }
    }
}
