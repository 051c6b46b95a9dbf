/*
 * Closes the confirmation dialog and sends the document with the activity's current isEdited
 * value.
 */
package com.jalrolix.voffice.document.detail;

import android.app.Dialog;
import android.view.View;

class DismissAndSendListener implements View.OnClickListener {
    final DocumentSendActivity activity;
    final Dialog dialog;

    DismissAndSendListener(DocumentSendActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        // isSending is set only after sendDocument returns, so code reached from inside
        // sendDocument still sees the old value.
        this.activity.sendDocument(this.activity.isEdited);
        this.activity.isSending = true;
    }
}
