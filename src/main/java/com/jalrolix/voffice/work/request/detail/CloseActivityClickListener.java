/*
 * Closes the post-delete alert and then the screen behind it.
 */
package com.jalrolix.voffice.work.request.detail;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * The button of the alert shown after a delete: closes the alert and the screen whose request is
 * gone.
 */
class CloseActivityClickListener implements View.OnClickListener {
    final NewRequestActivity owner;
    final Activity activity;
    final Dialog dialog;

    CloseActivityClickListener(NewRequestActivity owner, Activity activity, Dialog dialog) {
        this.owner = owner;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before finish so it is not left attached to an activity that is
        // going away.
        dialog.dismiss();
        activity.finish();
    }
}
