/*
 * Handles dialog cancellation with an empty body, so cancelling through this listener leaves all
 * activity state as it was.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.content.DialogInterface;

class EmptyCancelListener implements DialogInterface.OnCancelListener {
    final DocumentSignDetailItemActivity activity;

    EmptyCancelListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

    }
}
