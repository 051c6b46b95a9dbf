/*
 * Checks whether a reject may go ahead and, if so, asks for confirmation through showLogoutDialog.
 * The mode with retryCount 1 and signMode2 0 adds a busy check and uses the review texts. Other
 * modes use the sign texts. In both cases a comment is required unless attachCommentFile is set.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.view.View;

import com.jalrolix.popup.DialogHelper;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.GlobalInfo;

class ConfirmRejectClickListener implements View.OnClickListener {
    final DocumentSignDetailItemActivity activity;

    ConfirmRejectClickListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View target) {
        if (GlobalInfo.retryCount == 1 && DocumentSignDetailItemActivity.signMode2 == 0) {
            // In this mode a request already in progress (isLoading) blocks the reject; a message
            // is shown and no dialog opens.
            if (activity.isLoading) {
                activity.showMessage(activity.getResources().getString(R.string.documetSign_reviewdoing));
                return;
            }
            String commentText = activity.commentEdit.getText().toString().trim();
            // trim never returns null, so only the length decides. An attached comment file lets
            // an empty comment pass; otherwise an empty or whitespace-only comment only shows an
            // alert.
            if (!DocumentSignDetailItemActivity.attachCommentFile && (commentText == null || commentText.length() <= 0)) {
                DialogHelper.showAlertDelayed(activity, activity.getResources().getString(R.string.documetSign_itemdetail_alert_emtynotenotreview));
            } else {
                activity.showLogoutDialog(activity.getResources().getString(R.string.documentSign_alert_confirmrejectreview));
            }
        } else {
            String commentText = activity.commentEdit.getText().toString().trim();
            // Same rule as above, but with the sign-mode alert and confirmation texts.
            if (!DocumentSignDetailItemActivity.attachCommentFile && (commentText == null || commentText.length() <= 0)) {
                DialogHelper.showAlertDelayed(activity, activity.getResources().getString(R.string.documetSign_itemdetail_alert_emtynotenotsign));
            } else {
                activity.showLogoutDialog(activity.getResources().getString(R.string.documentSign_alert_confirmrejectsign));
            }
        }
    }
}
