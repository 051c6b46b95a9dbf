/*
 * Dismisses the dialog captured at construction when clicked; a null dialog is not checked for, so
 * one must be supplied.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final DocumentSignDetailItemActivity activity;
    final Dialog dialog;

    DismissDialogClickListener(DocumentSignDetailItemActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
