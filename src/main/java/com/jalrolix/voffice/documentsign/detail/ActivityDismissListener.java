/*
 * Hides the soft keyboard through the activity's hideKeyboard each time the attached dialog is
 * dismissed, whether it closed by button, back key or cancel.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.content.DialogInterface;

class ActivityDismissListener implements DialogInterface.OnDismissListener {
    final DocumentSignDetailItemActivity activity;

    ActivityDismissListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.hideKeyboard();
    }
}
