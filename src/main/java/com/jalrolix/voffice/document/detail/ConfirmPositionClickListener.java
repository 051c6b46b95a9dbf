/*
 * Closes the given dialog, then asks the activity to reset the file comment at the stored
 * position. The dialog is closed before the reset call starts.
 */
package com.jalrolix.voffice.document.detail;

import android.app.Dialog;
import android.view.View;

class ConfirmPositionClickListener implements View.OnClickListener {

    final DocumentDetailActivity activity;
    final Dialog dialog;
    final int position;

    ConfirmPositionClickListener(DocumentDetailActivity activity, Dialog dialog, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    public void onClick(View v) {
        dialog.dismiss();
        activity.resetFileComment(position);
    }
}
