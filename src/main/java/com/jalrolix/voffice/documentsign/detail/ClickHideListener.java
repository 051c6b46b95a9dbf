/*
 * A click listener that hides the soft keyboard by calling the enact activity's hideKeyboard.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.view.View;

class ClickHideListener implements View.OnClickListener {
    final EnactActivity activity;

    ClickHideListener(EnactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
    }
}
