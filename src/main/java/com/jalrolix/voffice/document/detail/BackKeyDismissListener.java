/*
 * Dismisses a dialog when the back key is pressed. Returning true for every key marks each key
 * event as handled, so no key reaches the dialog's default handling.
 */
package com.jalrolix.voffice.document.detail;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyDismissListener implements DialogInterface.OnKeyListener {

    final DocumentDetailActivity activity;

    BackKeyDismissListener(DocumentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
                         KeyEvent event) {
        // Only the back key closes the dialog; other keys are consumed without any effect.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
        }
        return true;
    }
}
