/*
 * Resets the activity's isLoadingSigners flag to false whenever the attached dialog is dismissed,
 * by any path.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.content.DialogInterface;

class DismissFlagListener implements DialogInterface.OnDismissListener {
    final DocumentSignDetailItemActivity activity;

    DismissFlagListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.isLoadingSigners = false;
    }
}
