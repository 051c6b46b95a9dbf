/*
 * Dismisses the given dialog when the back key arrives; returning true for every key code marks
 * all key events as handled, so other keys are swallowed rather than passed on to the dialog.
 */
package com.jalrolix.voffice.document.detail;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyDismissListener4 implements DialogInterface.OnKeyListener {
    final DocumentSendActivity activity;
    final Dialog dialog;

    BackKeyDismissListener4(DocumentSendActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
        }
        return true;
    }
}
