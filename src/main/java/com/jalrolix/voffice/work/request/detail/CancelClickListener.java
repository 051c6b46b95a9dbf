/*
 * Click handler for the comment dialog's cancel button that dismisses the Dialog held by its
 * owning CommentDialog.
 */
package com.jalrolix.voffice.work.request.detail;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final CommentDialog owner;

    CancelClickListener(CommentDialog commentDialog) {
        this.owner = commentDialog;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
