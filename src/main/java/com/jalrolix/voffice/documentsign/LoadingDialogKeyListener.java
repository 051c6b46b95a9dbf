/*
 * Key listener for the fragment's loading dialog that dismisses it on Back.
 */
package com.jalrolix.voffice.documentsign;

import android.content.DialogInterface;
import android.view.KeyEvent;

class LoadingDialogKeyListener implements DialogInterface.OnKeyListener {
    final DraftsInSigningFragment fragment;

    LoadingDialogKeyListener(DraftsInSigningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.loadingDialog.dismiss();
        }

        // Returning true for every key consumes it, so the dialog's default key handling never
        // runs.
        return true;
    }
}
