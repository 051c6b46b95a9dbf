/*
 * Toggles the enact screen's attachment list when its button is clicked.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.view.View;

class OnEnactButtonClickListener implements View.OnClickListener {
    final EnactActivity activity;

    OnEnactButtonClickListener(EnactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleAttachments();
    }
}
