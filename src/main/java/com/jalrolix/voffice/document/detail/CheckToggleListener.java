package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.jalrolix.voffice.mb.R;

/**
 * Keeps the optionChecked flag and its icon in step on each tap.
 */
class CheckToggleListener implements View.OnClickListener {
    final DocumentSendActivity activity;

    CheckToggleListener(DocumentSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.optionChecked == false) {
            activity.optionChecked = true;
            activity.optionCheckButton.setImageResource(R.drawable.ic_check);
        } else {
            activity.optionChecked = false;
            activity.optionCheckButton.setImageResource(R.drawable.ic_uncheck);
        }
    }
}
