/*
 * Key listener for the activity's loading dialog. Back dismisses that dialog, and every key
 * returns true, so no key event reaches the dialog's own handling.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.DialogInterface;
import android.view.KeyEvent;

class RatingWorkKeyListener implements
        DialogInterface.OnKeyListener {

    private final RatingWorkActivity activity;

    RatingWorkKeyListener(RatingWorkActivity ratingWorkActivity) {
        this.activity = ratingWorkActivity;
    }
    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_BACK) {
            activity.loadingDialog.dismiss();
        }
        return true;
    }
}
