/*
 * On the back key, dismisses the dialog stored at construction rather than the dialog_ argument,
 * and only when the stored dialog is non-null.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogBackKeyListener2 implements DialogInterface.OnKeyListener {
    final DocumentSignDetailItemActivity activity;
    final Dialog dialog;

    DialogBackKeyListener2(DocumentSignDetailItemActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog_, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && dialog != null) {
            dialog.dismiss();
        }
        // Returning true for every key, not just back, marks each key event as consumed, so the
        // dialog's own key handling never runs.
        return true;
    }
}
