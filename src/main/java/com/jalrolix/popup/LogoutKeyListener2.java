package com.jalrolix.popup;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back closes the dialog; returning true consumes every key event, Back included.
 */
class LogoutKeyListener2 implements DialogInterface.OnKeyListener {

    final LogoutDialog dialog;

    LogoutKeyListener2(LogoutDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.dialog.dismiss();
        }
        return true;
    }
}
