/*
 * Dismisses the activity's inputDialog on tap; this handler neither sends nor clears anything
 * typed in the dialog.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.view.View;

/**
 * Closes the sign dialog without signing.
 */
class SignCloseClickListener implements View.OnClickListener {
    final DocumentSignDetailItemActivity activity;

    SignCloseClickListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.inputDialog.dismiss();
    }
}
