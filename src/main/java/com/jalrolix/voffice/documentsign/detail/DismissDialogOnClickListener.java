/*
 * Dismisses the stored dialog on click. A null dialog is allowed here: the click then does
 * nothing.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.app.Dialog;
import android.view.View;

class DismissDialogOnClickListener implements View.OnClickListener {
    final DocumentSignDetailItemActivity activity;
    final Dialog dialog;

    DismissDialogOnClickListener(DocumentSignDetailItemActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
