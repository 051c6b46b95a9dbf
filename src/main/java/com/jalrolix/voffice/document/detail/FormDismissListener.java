/*
 * Closes the activity's confirmation dialog on click, leaving the activity open, unlike
 * FinishSendListener, which also finishes it.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

class FormDismissListener implements View.OnClickListener {
    final DocumentSendActivity activity;

    FormDismissListener(DocumentSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.confirmDialog.dismiss();
    }
}
