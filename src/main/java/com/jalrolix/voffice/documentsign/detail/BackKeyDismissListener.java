/*
 * Closes a dialog when the back key reaches its key listener; it keeps the detail activity but
 * acts only on the dialog passed in.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    final DocumentSignDetailItemActivity activity;

    BackKeyDismissListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
        }
        // Returns true for every key code, so all key events are reported as consumed, not only
        // back presses.
        return true;
    }
}
