/*
 * Whenever the dialog is dismissed, hands the host activity to AppUtils2.scheduleDelayedTask.
 */
package com.jalrolix.voffice.document.detail;

import android.content.DialogInterface;

import com.jalrolix.voffice.utils.AppUtils2;

class PopupDismissListener implements DialogInterface.OnDismissListener {
    final DocumentSendActivity activity;

    PopupDismissListener(DocumentSendActivity host) {
        this.activity = host;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, whether it comes from a button, a back press or a cancel.
        AppUtils2.scheduleDelayedTask(this.activity);
    }
}
