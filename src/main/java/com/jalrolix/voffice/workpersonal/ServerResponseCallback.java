/*
 * Handles the no-response outcome of a sign request. It stops and cancels the activity's count-up
 * dialog, cancels the sign request, clears the stored sign file id and closes the current dialog,
 * then tells the user the server did not respond. The message goes through AlertPopup when
 * canShowPopup is set, or else through a DialogHelper alert with a close button if the activity is
 * still active; otherwise no message is shown. Finally the sign button and its parent are shown
 * again.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

import com.jalrolix.popup.AlertPopup;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.voffice.callback.CompleteListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.ActivityUtils;

class ServerResponseCallback implements CompleteListener {

    //========================================================================
    // FIELDS
    //========================================================================
    final CardAssignActivity activity;

    //========================================================================
    // CONSTRUCTOR
    //========================================================================
    ServerResponseCallback(CardAssignActivity activity) {
        this.activity = activity;
    }

    //========================================================================
    // INHERITED METHODS
    //========================================================================
    public void onComplete() {
        // The counter and the sign request are stopped first, so no late result arrives after the
        // failure is shown.
        this.activity.countUpDialog.stop();
        this.activity.countUpDialog.cancel(true);
        this.activity.signRequest.cancel(true);
        ActivityUtils.clearSignFileId(this.activity);
        DialogHelper.dismissCurrent();
        if (this.activity.canShowPopup) {
            AlertPopup.show(this.activity, this.activity.getResources().getString(R.string.server_norespon));
        } else if (CardAssignActivity.isActive) {
            DialogHelper.showAlertWithAction(this.activity,
                    this.activity.getResources().getString(R.string.server_norespon),
                    this.activity.getResources().getString(R.string.btn_close));
        }
        this.activity.imgSign.setVisibility(View.VISIBLE);
        ((View) this.activity.imgSign.getParent()).setVisibility(View.VISIBLE);
        // Refreshes rows after the sign button is shown again.
        this.activity.taskAdapter.notifyDataSetChanged();
    }
}
