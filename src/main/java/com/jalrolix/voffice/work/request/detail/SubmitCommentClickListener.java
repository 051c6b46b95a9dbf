/*
 * Handles the dialog's submit button: non-blank text goes to the SelectionCallback trimmed, so "
 * ok " is passed as "ok", and this listener leaves the dialog open.
 */
package com.jalrolix.voffice.work.request.detail;

import android.app.Activity;
import android.view.View;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.DialogUtils;

class SubmitCommentClickListener implements View.OnClickListener {
    final CommentDialog owner;
    final SelectionCallback listener;
    final Activity activity;

    SubmitCommentClickListener(CommentDialog commentDialog, SelectionCallback selectionCallback,Activity activity) {
        this.owner = commentDialog;
        listener = selectionCallback;
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        if (owner.commentEdit.getText().toString().trim().length() > 0) {
            listener.onSelected(owner.commentEdit.getText().toString().trim());
        } else if (owner.commentEdit.getText().toString().trim().length() <= 0) {
            // Blank or whitespace-only input shows the request_commant_not_input message and
            // clears the field, so leftover spaces are removed.
            DialogUtils.showMessage(-100, activity.getResources().getString(R.string.request_commant_not_input),activity);
            owner.commentEdit.setText("");
        }
    }
}
