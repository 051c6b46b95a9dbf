/*
 * Click handler that only dismisses the dialog it was built with; the owning NewRequestActivity is
 * stored but onClick never reads it.
 */
package com.jalrolix.voffice.work.request.detail;

import android.app.Dialog;
import android.view.View;

/**
 * @see {@link NewRequestActivity}
 */

class CloseDialogClickListener implements View.OnClickListener {
    final NewRequestActivity owner;
    final Dialog alertDialog;

    CloseDialogClickListener(NewRequestActivity activity, Dialog dialog) {
        owner = activity;
        alertDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        alertDialog.dismiss();
    }
}
