/*
 * Key handler of CardAssignActivity's loading dialog.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back closes the loading dialog; every key is consumed so the dialog handles none itself.
 */
class CardAssignKeyListener implements DialogInterface.OnKeyListener {
    final CardAssignActivity activity;

    CardAssignKeyListener(CardAssignActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back closes activity.loadingDialog, the field rather than the dialog argument. Any other
        // key is consumed without effect.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.loadingDialog.dismiss();
        }
        return true;
    }
}
