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
class ResetFileCancelClickListener implements View.OnClickListener {

    final DocumentDetailActivity activity;
    final Dialog dialog;

    ResetFileCancelClickListener(DocumentDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
