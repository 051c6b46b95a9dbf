/*
 * Cancel-style click handler for a comment dialog: it clears focus from the comment field, hides
 * the soft keyboard and dismisses the dialog without submitting anything.
 */
package com.jalrolix.voffice.work.request.detail;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * @see {@link NewRequestActivity}
 */

class DismissDialogClickListener implements View.OnClickListener {
    final NewRequestActivity owner;
    final EditText editText;
    final Dialog alertDialog;

    DismissDialogClickListener(NewRequestActivity activity, EditText editComment, Dialog commentDialog) {
        owner = activity;
        editText = editComment;
        alertDialog = commentDialog;
    }

    @Override
    public void onClick(View v) {
        editText.clearFocus();
        //hide keyboard
        Context context = v.getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before dismiss, while the clicked view is still attached and its
        // window token is valid.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        alertDialog.dismiss();
    }
}
