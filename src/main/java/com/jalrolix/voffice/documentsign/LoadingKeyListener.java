/*
 * Key listener for the fragment's loading dialog: the back key dismisses loadingDialog, and
 * returning true consumes every key event, so no key gets the dialog's default handling.
 */
package com.jalrolix.voffice.documentsign;

import android.content.DialogInterface;
import android.view.KeyEvent;

class LoadingKeyListener implements DialogInterface.OnKeyListener {

    final SignListFragment fragment;

    LoadingKeyListener (final SignListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.loadingDialog.dismiss();
        }
        return true;
    }
}
