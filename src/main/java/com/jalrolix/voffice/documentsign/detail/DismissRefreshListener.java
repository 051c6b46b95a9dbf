/*
 * Each dismissal of the attached dialog hands the activity to AppUtils2.scheduleDelayedTask.
 * Cancelling a dialog also dismisses it, so that path triggers the task too.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.content.DialogInterface;

import com.jalrolix.voffice.utils.AppUtils2;

class DismissRefreshListener implements DialogInterface.OnDismissListener {
    final DocumentSignDetailItemActivity activity;

    DismissRefreshListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        AppUtils2.scheduleDelayedTask(activity);
    }
}
