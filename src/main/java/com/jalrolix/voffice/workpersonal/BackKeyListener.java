/*
 * Key handler of CardAssignActivity's sign popup.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back closes the sign popup.
 */
class BackKeyListener implements DialogInterface.OnKeyListener {
    final CardAssignActivity activity;

    BackKeyListener(CardAssignActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP dismisses once per press instead of on both down and up. Other
        // keys return false, so the dialog handles them as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            activity.assignDialog.dismiss();
            return true;
        }
        return false;
    }
}
