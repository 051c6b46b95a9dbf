/*
 * Runs when the CountUpDialog started by ConfirmSignClickListener completes. It closes that
 * dialog, cancels pendingTask and signRequest when present, clears the stored sign id, and reports
 * server_norespon as a popup or a dialog. It also resets isLoading so a new sign can start.
 */
package com.jalrolix.voffice.documentsign.detail;

import com.jalrolix.popup.AlertPopup;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.voffice.callback.CompleteListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;

class SignCompleteCallback implements CompleteListener {
    final ConfirmSignClickListener owner;

    SignCompleteCallback(ConfirmSignClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        // loadingTask is assumed non-null here, because ConfirmSignClickListener assigns it just
        // before showing it with this callback.
        owner.activity.loadingTask.dismiss();
        owner.activity.loadingTask.setSuppressCallback(true);
        if (owner.activity.pendingTask != null) {
            owner.activity.pendingTask.cancel(true);
        }
        AppUtils2.clearSignId(owner.activity);
        DialogHelper.dismissCurrent();
        // useToast takes precedence over the static useDialog; when both are false, no message is
        // shown.
        if (owner.activity.useToast) {
            AlertPopup.show(owner.activity.getApplicationContext(), owner.activity.getResources().getString(R.string.server_norespon));
        } else if (DocumentSignDetailItemActivity.useDialog) {
            String closeLabel = owner.activity.getResources().getString(R.string.btn_close);
            DialogHelper.showAlertWithAction(owner.activity, owner.activity.getResources().getString(R.string.server_norespon), closeLabel);
        }
        owner.activity.isLoading = false;
        if (owner.activity.signRequest != null) {
            owner.activity.signRequest.cancel(true);
            // signRequest is set to null after cancelling, so later null checks find no request.
            owner.activity.signRequest = null;
        }
        // The user id must appear with a comma on each side in user_vip. For example, with
        // ",12,34," and userId 34, ",34," matches, and a Sign.SignTextByCASIM event with code
        // "404" is logged.
        if (owner.activity.getResources().getString(R.string.user_vip).contains("," + GlobalInfo.userId + ",")) {
            AppUtils2.logActionEvent(owner.activity, "Sign.SignTextByCASIM", owner.activity.requestId, AppUtils2.getCurrentTimestamp(), owner.activity.textId, "404");
        }
    }
}
