/*
 * Click handler for the forward screen that only hides the keyboard.
 */
package com.jalrolix.voffice.work.request.detail;

import android.view.View;

/**
 * A tap on the content area outside the fields hides the keyboard.
 */
class ForwardClickListener implements View.OnClickListener {
    final ForwardRequestActivity activity;

    ForwardClickListener(ForwardRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
    }
}
