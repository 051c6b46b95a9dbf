package com.jalrolix.voffice.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Returning true marks every key event as handled.
 */
class DialogKeyBlocker2 implements DialogInterface.OnKeyListener {

    // consumes every key so the dialog cannot be dismissed from the keyboard
    @Override
    public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
        return true;
    }
}
