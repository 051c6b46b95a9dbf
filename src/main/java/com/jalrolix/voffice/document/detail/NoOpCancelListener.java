/*
 * Dialog cancel listener whose handler takes no action, so cancelling only closes the dialog.
 */
package com.jalrolix.voffice.document.detail;

import android.content.DialogInterface;

class NoOpCancelListener implements DialogInterface.OnCancelListener {
    final DocumentSendActivity activity;

    NoOpCancelListener(DocumentSendActivity host) {
        this.activity = host;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
