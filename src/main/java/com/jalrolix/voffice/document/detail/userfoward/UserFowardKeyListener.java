/*
 * Dialog key listener that dismisses the activity's loading dialog on Back and returns true for
 * every key, so the dialog's own key handling never runs.
 */
package com.jalrolix.voffice.document.detail.userfoward;

import android.content.DialogInterface;
import android.view.KeyEvent;

class UserFowardKeyListener implements DialogInterface.OnKeyListener {
    final UserFowardDocActivity activity;

    UserFowardKeyListener(UserFowardDocActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
            activity.loadingDialog.dismiss();
        return true;
    }
}
