/*
 * Passes a click straight to the activity's onSendClicked, holding no state besides the activity.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

class SendClickListener implements View.OnClickListener {
    final DocumentSendActivity activity;

    SendClickListener(DocumentSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onSendClicked();
    }
}
