/*
 * Cancel listener for the fragment's loading dialog.
 */
package com.jalrolix.voffice.documentsign;

import android.content.DialogInterface;

class LoadingDialogCancelListener implements DialogInterface.OnCancelListener {
    final DraftsInSigningFragment fragment;

    LoadingDialogCancelListener(DraftsInSigningFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Cancelling runs no extra action; the dialog's own cancel handling closes it.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
