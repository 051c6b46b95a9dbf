/*
 * Flips the activity's isSmsChecked flag on a tap of the mark-sync label and sets
 * textMarkSyncButton's image to match.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.view.View;

import com.jalrolix.voffice.mb.R;

/**
 * Tapping the mark-sync label toggles the same choice as its check box.
 */
class TextMarkSyncTextClickListener implements View.OnClickListener {
    final DocumentSignDetailItemActivity activity;

    TextMarkSyncTextClickListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Works on the same fields as TextMarkSyncClickListener, so the label and the box always
        // flip one shared choice; keep both in step when changing either one.
        if (!activity.isSmsChecked) {
            activity.isSmsChecked = true;
            activity.textMarkSyncButton.setImageResource(R.drawable.ic_check);
        } else {
            activity.isSmsChecked = false;
            activity.textMarkSyncButton.setImageResource(R.drawable.ic_uncheck);
        }
    }
}
