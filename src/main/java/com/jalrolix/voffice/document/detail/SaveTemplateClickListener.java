/*
 * Click handler that passes the tap straight to DocumentSendActivity.submitTemplateComment and
 * keeps no state besides the activity.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

/**
 * Saves the typed comment as a new comment template.
 */
class SaveTemplateClickListener implements View.OnClickListener {
    final DocumentSendActivity activity;

    SaveTemplateClickListener(DocumentSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.submitTemplateComment();
    }
}
