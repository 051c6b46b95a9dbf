package com.jalrolix.voffice.documentsign.detail;

import android.content.DialogInterface;

/**
 * Clears the group-loading flag on any dismissal, whether by cancel or by code.
 */
class OnDismissResetFlagListener implements DialogInterface.OnDismissListener {
    final DocumentRejectDetailActivity activity;

    OnDismissResetFlagListener(DocumentRejectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.groupLoading = false;
    }
}
