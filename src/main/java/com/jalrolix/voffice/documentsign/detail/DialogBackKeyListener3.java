/*
 * Key listener for the activity's loadingDialog. Back dismisses that dialog.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogBackKeyListener3 implements DialogInterface.OnKeyListener {
    final DocumentRejectDetailActivity activity;

    DialogBackKeyListener3(DocumentRejectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
            activity.loadingDialog.dismiss();
        // Returning true for every key consumes all of them, so the dialog's own key handling
        // never runs.
        return true;
    }
}
