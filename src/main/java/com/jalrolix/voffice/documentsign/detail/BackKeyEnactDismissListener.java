/*
 * Dismisses the enact screen's loading dialog on back and reports every key event as consumed.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyEnactDismissListener implements DialogInterface.OnKeyListener {
    final EnactActivity activity;

    BackKeyEnactDismissListener(EnactActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Acts on the activity's loadingDialog field, not on the dialog argument.
            activity.loadingDialog.dismiss();
        }
        return true;
    }
}
