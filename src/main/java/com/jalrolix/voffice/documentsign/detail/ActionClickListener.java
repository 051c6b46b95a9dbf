package com.jalrolix.voffice.documentsign.detail;

import android.view.View;

/**
 * Sends the selected template comment when clicked.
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
