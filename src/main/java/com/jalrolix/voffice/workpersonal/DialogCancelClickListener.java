/*
 * Takes the same constructor arguments as ConfirmDismissClickListener but only dismisses the
 * dialog, so cancelSignedFile is not called from here.
 */
package com.jalrolix.voffice.workpersonal;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the confirm dialog and keeps the signature.
 */
class DialogCancelClickListener implements View.OnClickListener {
    final CardAssignActivity activity;
    final Dialog dialog;

    DialogCancelClickListener(CardAssignActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
