/*
 * Consumes every key the support dialog receives by returning true; only the back key acts,
 * dismissing it through SupportPopup.dismiss.
 */
package com.jalrolix.popup;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class SupportPopupKeyListener implements DialogInterface.OnKeyListener {
    SupportPopupKeyListener() {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SupportPopup.dismiss();
        }
        return true;
    }
}
