/*
 * Click handler that only dismisses the dialog it was built with. DocumentDetailActivity's own
 * state is left as it was.
 */
package com.jalrolix.voffice.document.detail;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog and does nothing else.
 */
class UserListBackClickListener implements View.OnClickListener {

    final DocumentDetailActivity activity;
    final Dialog dialog;

    UserListBackClickListener(DocumentDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
