/*
 * Closes the activity's group dialog without changing the selection, then redraws the send list.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {
    final DocumentSendActivity activity;

    DismissPopupClickListener(DocumentSendActivity host) {
        this.activity = host;
    }

    @Override
    public void onClick(View v) {
        this.activity.groupDialog.dismiss();
        // Notified after dismissal so the send list reflects the current selection.
        this.activity.userSendAdapter.notifyDataSetChanged();
    }
}
