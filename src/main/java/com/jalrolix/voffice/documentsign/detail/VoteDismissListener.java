/*
 * Dismiss listener of the vote dialog that hands off to the activity's hideKeyboard, so every way
 * of closing the dialog hides the keyboard, not just the OK button.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.content.DialogInterface;

/**
 * Hides the keyboard when the vote dialog goes away.
 */
class VoteDismissListener implements DialogInterface.OnDismissListener {
    final DocumentSignDetailItemActivity activity;

    VoteDismissListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.hideKeyboard();
    }
}
