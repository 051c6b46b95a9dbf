/*
 * Closes the logout dialog on the back key and returns true for all keys, so the dialog consumes
 * every key event.
 */
package com.jalrolix.popup;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class LogoutKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogoutPopup.dismissDialog();
        }
        return true;
    }
}
