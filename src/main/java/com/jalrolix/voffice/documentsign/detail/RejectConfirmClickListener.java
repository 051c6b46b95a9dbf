/*
 * Confirms a reject once a reason is entered, and passes the trimmed reason to sendCancelPublish.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.jalrolix.voffice.mb.R;

class RejectConfirmClickListener implements View.OnClickListener {
    final DocumentSignDetailItemActivity activity;
    final Dialog dialog;

    RejectConfirmClickListener(DocumentSignDetailItemActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String reason = activity.rejectReasonInput.getText().toString().trim();
        // An empty or whitespace-only reason only shows a long toast and keeps the dialog open.
        if (reason.length() <= 0) {
            Toast.makeText(activity, activity.getResources().getString(R.string.deject_enact_no_comment), Toast.LENGTH_LONG).show();
        } else {
            // The dialog closes before sendCancelPublish is called.
            dialog.dismiss();
            activity.sendCancelPublish(reason);
        }
    }
}
