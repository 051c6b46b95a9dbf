package com.jalrolix.voffice.documentsign.detail;

import android.view.View;

/**
 * Saves the written comment as a comment template when clicked.
 */
class ActionClickListener implements View.OnClickListener {
    final DocumentSignDetailItemActivity activity;

    ActionClickListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitTemplateComment();
    }
}
