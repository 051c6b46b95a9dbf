/*
 * Closes the given dialog on click and does nothing else; a null dialog makes the click a no-op.
 */
package com.jalrolix.voffice.document.detail;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final DocumentSendActivity activity;
    final Dialog dialog;

    DialogDismissListener(DocumentSendActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
