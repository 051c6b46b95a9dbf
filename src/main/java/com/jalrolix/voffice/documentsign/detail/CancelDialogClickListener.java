/*
 * Dismisses the dialog given at construction when the view is clicked; that dialog must not be
 * null, because onClick calls dismiss without checking.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final DocumentSignDetailItemActivity activity;
    final Dialog dialog;

    CancelDialogClickListener(DocumentSignDetailItemActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
