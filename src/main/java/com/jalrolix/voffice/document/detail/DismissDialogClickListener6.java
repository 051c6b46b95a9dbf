/*
 * Click handler that closes the one dialog it was built with, whichever view is clicked.
 */
package com.jalrolix.voffice.document.detail;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener6 implements View.OnClickListener {
    final DocumentSendActivity activity;
    /**
     * The dialog is bound at construction, and every click dismisses this same instance.
     */
    final Dialog dialog;

    DismissDialogClickListener6(DocumentSendActivity host, Dialog d) {
        this.activity = host;
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
