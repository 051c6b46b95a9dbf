/*
 * When the attached dialog is cancelled, sets the activity's isLoadingSigners flag back to false;
 * DismissFlagListener does the same on dismiss.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.content.DialogInterface;

class CancelFlagListener implements DialogInterface.OnCancelListener {
    final DocumentSignDetailItemActivity activity;

    CancelFlagListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.isLoadingSigners = false;
    }
}
