/*
 * Cancel listener that does nothing. Setting it on a dialog replaces any cancel listener set there
 * before.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.content.DialogInterface;

class NoopCancelListener implements DialogInterface.OnCancelListener {
    final DocumentRejectDetailActivity activity;

    NoopCancelListener(DocumentRejectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
