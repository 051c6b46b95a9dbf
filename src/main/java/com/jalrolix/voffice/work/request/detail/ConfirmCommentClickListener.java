/*
 * Confirmation button handler that passes its stored comment to NewRequestActivity.confirmSolution
 * and then dismisses the dialog. The comment text is fixed when the listener is created, not read
 * when the button is clicked.
 */
package com.jalrolix.voffice.work.request.detail;

import android.app.Dialog;
import android.view.View;

/**
 * @see {@link NewRequestActivity}
 */

class ConfirmCommentClickListener implements View.OnClickListener {
    final NewRequestActivity owner;
    final String comment;
    final Dialog alertDialog;

    ConfirmCommentClickListener(NewRequestActivity activity, String comment, Dialog dialog) {
        owner = activity;
        this.comment = comment;
        alertDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.confirmSolution(comment);
        alertDialog.dismiss();
    }
}
