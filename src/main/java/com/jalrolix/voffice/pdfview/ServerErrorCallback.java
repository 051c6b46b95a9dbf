/*
 * Cleans up after a sign request gets no server response. It stops and cancels the secondary
 * progress, marks the sign API request cancelled, clears the stored sign file id and dismisses the
 * current dialog. It then reports the no-response message and cancels each static mission callback
 * that is set.
 */
package com.jalrolix.voffice.pdfview;

import com.jalrolix.popup.AlertPopup;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.voffice.callback.CompleteListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.work.MissionRequestBuilder;

class ServerErrorCallback implements CompleteListener {
    final PdfViewFragment owner;

    ServerErrorCallback(PdfViewFragment owner) {
        this.owner = owner;
    }

    public void onComplete() {
        owner.secondaryProgress.stop();
        owner.secondaryProgress.cancel(true);
        if (this.owner.signApiRequest != null) {
            this.owner.signApiRequest.setCancelled(true);
        }
        AppUtils2.clearSignFileId(this.owner.activity);
        DialogHelper.dismissCurrent();
        // useToast selects a short popup on the application context. Otherwise an alert with a
        // close button appears only while isStarted is true, so nothing is shown when neither
        // holds.
        if (this.owner.useToast) {
            AlertPopup.show(this.owner.activity.getApplicationContext(), this.owner.activity.getResources().getString(R.string.server_norespon));
        } else if (this.owner.isStarted) {
            DialogHelper.showAlertWithAction(this.owner.activity, this.owner.activity.getResources().getString(R.string.server_norespon), this.owner.activity.getResources().getString(R.string.btn_close));
        }
        // Both static callbacks get onCancel when they are present.
        if (MissionRequestBuilder.pendingCallback != null) {
            MissionRequestBuilder.pendingCallback.onCancel();
        }
        if (MissionRequestBuilder.activeCallback != null) {
            MissionRequestBuilder.activeCallback.onCancel();
        }
    }
}
