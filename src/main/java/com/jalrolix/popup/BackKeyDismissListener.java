/*
 * Dialog key listener that dismisses the dialog when Back is pressed and reports every key, Back
 * or any other, as handled.
 */
package com.jalrolix.popup;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    BackKeyDismissListener() {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
        }
        return true;
    }
}
