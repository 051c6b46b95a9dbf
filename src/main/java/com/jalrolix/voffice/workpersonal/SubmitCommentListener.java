/*
 * Saves the approve/reject decision from the comment dialog into its WorkQueryParams item. Items
 * whose offset is "1" are left alone, and the dialog stays open. An approval is saved with or
 * without a comment, but a rejection needs non-blank text; without it, a long toast asks for input
 * and the dialog stays open. On save the trimmed text and the approve flag are stored, the task
 * list is refreshed and the dialog closes.
 */
package com.jalrolix.voffice.workpersonal;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jalrolix.voffice.mb.R;

class SubmitCommentListener implements View.OnClickListener {

    //========================================================================
    // FIELDS
    //========================================================================
    final CardAssignActivity activity;
    final EditText input;
    final WorkQueryParams item;
    final Dialog dialog;

    //========================================================================
    // CONSTRUCTOR
    //========================================================================
    SubmitCommentListener(CardAssignActivity activity, WorkQueryParams item, EditText input,
                          Dialog dialog) {
        this.activity = activity;
        this.item = item;
        this.input = input;
        this.dialog = dialog;
    }

    //========================================================================
    // EVENT'S HANDLER
    //========================================================================
    public void onClick(View view) {
        if (!this.item.getOffset().equals("1")) {
            if (this.activity.isApproveAction
                    || this.input.getText().toString().trim().length() > 0) {
                this.item.setIncludeDone(this.activity.isApproveAction);
                this.item.setFilterCode(this.input.getText().toString().trim());
                this.activity.taskAdapter.notifyDataSetChanged();
                this.dialog.dismiss();
            } else {
                Toast.makeText(this.activity,
                        this.activity.getResources().getString(R.string.reject_not_input), Toast.LENGTH_LONG)
                        .show();
            }
        }
    }
}
