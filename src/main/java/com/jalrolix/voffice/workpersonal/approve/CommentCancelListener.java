/*
 * Click listener for the comment dialog's cancel button: a click closes the dialog and submits
 * nothing.
 */
package com.jalrolix.voffice.workpersonal.approve;

import android.view.View;

class CommentCancelListener implements View.OnClickListener {
    final CommentDialog owner;

    CommentCancelListener(CommentDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
