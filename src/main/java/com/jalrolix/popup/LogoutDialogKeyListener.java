/*
 * Closes the logout dialog when Back is pressed.
 */
package com.jalrolix.popup;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back closes the dialog; returning true consumes every key event, Back included.
 */
class LogoutDialogKeyListener implements DialogInterface.OnKeyListener {

    final LogoutDialog dialog;

    LogoutDialogKeyListener(LogoutDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // this.dialog is the field; the parameter of the same name is the DialogInterface that
            // sent the event.
            this.dialog.dismiss();
        }
        // Because every key is consumed, keys other than Back have no effect while the dialog has
        // focus.
        return true;
    }
}
