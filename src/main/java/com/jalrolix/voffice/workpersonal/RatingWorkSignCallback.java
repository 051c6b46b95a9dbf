/*
 * Completion callback for a signing attempt. It stops and cancels the activity's casSigner,
 * cancels signRequest, clears the stored sign file id and dismisses the current dialog. It then
 * reports the server_norespon message in one of two ways.
 */
package com.jalrolix.voffice.workpersonal;

import com.jalrolix.popup.AlertPopup;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.voffice.callback.CompleteListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

class RatingWorkSignCallback implements
        CompleteListener {

    private final RatingWorkActivity activity;

    RatingWorkSignCallback(RatingWorkActivity ratingWorkActivity) {
        this.activity = ratingWorkActivity;
    }

    @Override
    public void onComplete() {
        activity.casSigner.stop();
        activity.casSigner.cancel(true);
        activity.signRequest.cancel(true);
        AppUtils2.clearSignFileId(activity);
        DialogHelper.dismissCurrent();
        // canDrawOverlay wins and shows a popup through the application context. Otherwise the
        // alert dialog is shown only while resumed is true, since a dialog needs a running
        // activity window; with neither set, no message appears.
        if (activity.canDrawOverlay) {
            AlertPopup.show(activity.getApplicationContext(), activity.getResources()
                    .getString(R.string.server_norespon));
        } else if (activity.resumed) {
            DialogHelper.showAlertWithAction(activity, activity.getResources()
                            .getString(R.string.documentSign_alert_sign_fail_816),
                    activity.getResources()
                            .getString(R.string.server_norespon));
        }
    }
}
