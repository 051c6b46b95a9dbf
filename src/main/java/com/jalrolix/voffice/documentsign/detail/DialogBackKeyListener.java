/*
 * Key listener for a reject-screen dialog: it dismisses the dialog on back and returns true for
 * every key, so the dialog consumes each key event instead of passing it on.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    final DocumentRejectDetailActivity activity;

    DialogBackKeyListener(DocumentRejectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
        }
        return true;
    }
}
