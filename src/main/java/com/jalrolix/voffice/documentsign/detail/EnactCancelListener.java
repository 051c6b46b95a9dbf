/*
 * A cancel listener for the enact screen whose onCancel does nothing, so cancelling the dialog
 * triggers no extra action.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.content.DialogInterface;

class EnactCancelListener implements DialogInterface.OnCancelListener {
    final EnactActivity activity;

    EnactCancelListener(EnactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
