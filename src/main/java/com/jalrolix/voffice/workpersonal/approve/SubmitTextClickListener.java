/*
 * Submit handler for CommentDialog: it stores the trimmed input in the dialog's receiverId and
 * calls submitComment when that is non-empty, otherwise it shows the receive_status_not_result
 * message.
 */
package com.jalrolix.voffice.workpersonal.approve;

import android.app.Activity;
import android.view.View;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.DialogUtils;

class SubmitTextClickListener implements View.OnClickListener {
    final CommentDialog controller;
    final Activity activity;

    SubmitTextClickListener(CommentDialog commentDialog, Activity activity) {
        super();
        this.controller = commentDialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // receiverId is overwritten even when blank, so an empty submit clears any earlier value.
        this.controller.receiverId = this.controller.commentInput.getText().toString().trim();
        if (this.controller.receiverId.length() > 0) {
            this.controller.submitComment();
        } else if (this.controller.commentInput.getText().toString().trim().length() <= 0) {
            DialogUtils.showMessage(-100, this.activity.getResources().getString(R.string.receive_status_not_result), this.activity);
        }

    }
}
