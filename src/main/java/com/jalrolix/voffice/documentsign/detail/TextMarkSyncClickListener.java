/*
 * Flips the activity's isSmsChecked flag on each tap and sets textMarkSyncButton's image to match,
 * so the flag and the icon always change together.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.view.View;

import com.jalrolix.voffice.mb.R;

/**
 * Toggles whether the document is marked for sync when it is signed; the check box shows the choice.
 */
class TextMarkSyncClickListener implements View.OnClickListener {
    final DocumentSignDetailItemActivity activity;

    TextMarkSyncClickListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // isSmsChecked is the flag this mark-sync box controls; the SMS choice is kept separately
        // in sendSms.
        if (!activity.isSmsChecked) {
            activity.isSmsChecked = true;
            activity.textMarkSyncButton.setImageResource(R.drawable.ic_check);
        } else {
            activity.isSmsChecked = false;
            activity.textMarkSyncButton.setImageResource(R.drawable.ic_uncheck);
        }
    }
}
