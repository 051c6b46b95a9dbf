/*
 * Cancel listener for a dialog of DocumentDetailActivity. It keeps a reference to the activity and
 * does nothing when the dialog is cancelled.
 */
package com.jalrolix.voffice.document.detail;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

    final DocumentDetailActivity activity;

    DialogCancelListener(DocumentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
