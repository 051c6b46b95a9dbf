/*
 * Dismiss callback that calls the owning NewRequestActivity's hideKeyboard each time the dialog it
 * is attached to closes.
 */
package com.jalrolix.voffice.work.request.detail;

import android.content.DialogInterface;

/**
 * @see {@link NewRequestActivity}
 */

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final NewRequestActivity owner;

    DialogDismissListener(NewRequestActivity activity) {
        owner = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.hideKeyboard();
    }

}
