/*
 * Submit handler for RejectTaskDialog: it trims the typed comment and passes non-empty text to the
 * reject listener, otherwise it warns the user.
 */
package com.jalrolix.voffice.workpersonal.approve;

import android.app.Activity;
import android.view.View;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.workpersonal.detail.NameSelectedListener;

class SubmitRejectClickListener implements View.OnClickListener {
    final NameSelectedListener rejectListener;
    final Activity activity;
    final RejectTaskDialog controller;

    SubmitRejectClickListener(RejectTaskDialog rejectTaskDialog, NameSelectedListener rejectListener, Activity activity) {
        super();
        this.controller = rejectTaskDialog;
        this.rejectListener = rejectListener;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.controller.commentEdit.getText().toString().trim().length() > 0) {
            // The text is passed on trimmed, so "  late  " arrives as "late".
            rejectListener.onNameSelected(this.controller.commentEdit.getText().toString().trim());
        } else if (this.controller.commentEdit.getText().toString().trim().length() <= 0) {
            DialogUtils.showMessage(-100, this.activity.getResources().getString(R.string.reject_not_input), this.activity);
            this.controller.commentEdit.setText("");
        }

    }
}
