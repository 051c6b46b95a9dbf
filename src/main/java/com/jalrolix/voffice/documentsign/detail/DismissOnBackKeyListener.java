/*
 * Dismisses the dialog it is attached to when back is pressed.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DismissOnBackKeyListener implements DialogInterface.OnKeyListener {
    final DocumentSignDetailItemActivity activity;

    DismissOnBackKeyListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
        }
        // True is returned for every key, so each key event counts as handled.
        return true;
    }
}
