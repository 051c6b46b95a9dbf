/*
 * On the back key, dismisses the activity's loadingDialog rather than the dialog that received the
 * key.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.content.DialogInterface;
import android.view.KeyEvent;

class KeyCancelListener implements DialogInterface.OnKeyListener {
    final DocumentSignDetailItemActivity activity;

    KeyCancelListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_BACK) {
            // loadingDialog must be non-null when back is pressed, since it is dismissed without a
            // check.
            activity.loadingDialog.dismiss();
        }
        // Every key is reported as consumed, so the dialog's default key handling is skipped.
        return true;
    }
}
