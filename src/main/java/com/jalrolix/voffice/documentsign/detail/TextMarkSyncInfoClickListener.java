/*
 * Shows a long toast with the text_about_mark_sync string when the info control is tapped; it
 * changes no state.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.view.View;
import android.widget.Toast;

import com.jalrolix.voffice.mb.R;

/**
 * Explains what marking a document for sync does.
 */
class TextMarkSyncInfoClickListener implements View.OnClickListener {
    /**
     * Used only as the context for the toast and to read the string resource.
     */
    final DocumentSignDetailItemActivity activity;

    TextMarkSyncInfoClickListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(activity, activity.getResources().getString(R.string.text_about_mark_sync), Toast.LENGTH_LONG).show();
    }
}
