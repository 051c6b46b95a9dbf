/*
 * Click listener that closes a given Dialog whenever the clicked view fires.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.app.Dialog;
import android.view.View;

class DialogCloseOnClickListener implements View.OnClickListener {
    final DocumentRejectDetailActivity activity;
    /**
     * The dialog to dismiss, fixed when the listener is built.
     */
    final Dialog dialog;

    DialogCloseOnClickListener(DocumentRejectDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
