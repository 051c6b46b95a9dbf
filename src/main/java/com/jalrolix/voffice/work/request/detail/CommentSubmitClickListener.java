/*
 * Handles the submit button of a comment dialog. A trimmed, non-empty comment is handed to the
 * owning NewRequestActivity and the dialog closes. An empty or whitespace-only comment leaves the
 * dialog open and shows a short toast.
 */
package com.jalrolix.voffice.work.request.detail;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.jalrolix.voffice.mb.R;

/**
 * @see {@link NewRequestActivity}
 */

class CommentSubmitClickListener implements View.OnClickListener {
    final NewRequestActivity owner;
    final EditText editText;
    final Dialog alertDialog;

    CommentSubmitClickListener(NewRequestActivity activity, EditText editComment, Dialog commentDialog) {
        owner = activity;
        editText = editComment;
        alertDialog = commentDialog;
    }

    @Override
    public void onClick(View v) {
        String comment = editText.getText().toString().trim();
        if (comment.length() > 0) {
            // A level count of exactly "1" sends the comment straight to confirmSolution; any
            // other value, such as "2", goes through showForwardConfirm first.
            if(owner.requestDetail.getLevelCount().equals("1")) { // reject
                owner.confirmSolution(comment);
            }else {
                owner.showForwardConfirm(comment);
            }
            alertDialog.dismiss();
        } else {
            Toast.makeText(owner.context, owner.getResources().getString(R.string.request_deject_no_comment), Toast.LENGTH_SHORT).show();
        }

        // This runs after both outcomes, so the keyboard is also hidden when the empty-comment
        // toast keeps the dialog open.
        if (editText.isFocused()) {
            editText.clearFocus();
            //hide keyboard
            Context context = v.getContext();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

    }
}
