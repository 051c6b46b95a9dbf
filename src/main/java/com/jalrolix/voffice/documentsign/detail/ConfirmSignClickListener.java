/*
 * Handles the sign confirmation. It first refuses when a comment file is attached. Next it may
 * stop on one of three certificate alerts chosen from GlobalInfo values. Otherwise it closes the
 * input dialog, marks the document as being signed, and starts a CountUpDialog whose completion
 * runs SignCompleteCallback. Signing itself is done by signTextWithSms when retryCount is 1 and
 * signMode2 is 0, and by signText in any other case.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalrolix.popup.CertDialog;
import com.jalrolix.popup.CountUpDialog;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;

class ConfirmSignClickListener implements View.OnClickListener {
    final DocumentSignDetailItemActivity activity;

    ConfirmSignClickListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View target) {
        // With a comment file attached, no signing starts; only an alert with a close button is
        // shown.
        if (DocumentSignDetailItemActivity.attachCommentFile) {
            DialogHelper.showAlertWithAction(activity, activity.getResources().getString(R.string.title_no_sign_by_edited), activity.getResources().getString(R.string.btn_close));
            return;
        }
        // lastQuery and lastFilter must not be null, since equals is called on them. This alert
        // fires when lastQuery is "1" and screenHeight <= 0, together with either lastFilter "0",
        // or lastFilter "2" and screenWidth < 0.
        if ((GlobalInfo.lastQuery.equals("1") && GlobalInfo.screenHeight <= 0 && GlobalInfo.lastFilter.equals("2") && GlobalInfo.screenWidth < 0)
                || (GlobalInfo.lastQuery.equals("1") && GlobalInfo.screenHeight <= 0 && GlobalInfo.lastFilter.equals("0"))) {
            String expiryDate = activity.getResources().getString(R.string.btn_close);
            CertDialog.showValidityAlert(activity, expiryDate, GlobalInfo.cacheKey, "SIM_CA_HETHAN");
        } else if (!GlobalInfo.lastQuery.equals("1") && GlobalInfo.lastFilter.equals("2") && GlobalInfo.screenWidth >= 0) {
            CertDialog.showHtmlAlert(activity, activity.getResources().getString(R.string.title_no_cert_2, GlobalInfo.cacheKey), false);
        } else if (GlobalInfo.lastQuery.equals("1") && GlobalInfo.screenHeight < 0 && GlobalInfo.lastFilter.equals("2") && GlobalInfo.screenWidth >= 0) {
            CertDialog.showHtmlAlert(activity, activity.getResources().getString(R.string.title_no_cert_1, GlobalInfo.cacheKey), false);
        } else {
            // inputDialog is dismissed without a null check, so it must exist whenever signing
            // proceeds.
            activity.inputDialog.dismiss();
            if (activity.commentEdit.isFocused()) {
                activity.commentEdit.clearFocus();
                InputMethodManager imm = (InputMethodManager) target.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
            }
            // The document id and attachType are recorded before the request; SignCompleteCallback
            // and the reload runnables later call AppUtils2.clearSignId.
            AppUtils2.markSigning(activity, activity.documentInfo.getId(), activity.attachType);
            if (activity.isSmsChecked) {
                activity.addTextMarkSync();
            }
            // A fresh CountUpDialog replaces any earlier loadingTask before the request starts,
            // and SignCompleteCallback is what runs when it completes.
            activity.loadingTask = new CountUpDialog();
            activity.loadingTask.show(activity, new SignCompleteCallback(this));
            if (GlobalInfo.retryCount == 1 && DocumentSignDetailItemActivity.signMode2 == 0) {
                // If a request is already running in this mode, the new dialog is undone: the
                // loading dialog is hidden, loadingTask is dismissed with its callback suppressed,
                // and signRequest is cancelled. All of this happens only when loadingDialog is
                // non-null.
                if (activity.isLoading) {
                    activity.showMessage(activity.getResources().getString(R.string.documetSign_reviewdoing));
                    if (activity.loadingDialog != null) {
                        activity.hideLoadingDialog();
                        if (activity.loadingTask != null) {
                            activity.loadingTask.dismiss();
                            activity.loadingTask.setSuppressCallback(true);
                            if (activity.signRequest != null) {
                                activity.signRequest.cancel(true);
                            }
                        }
                    }
                } else {
                    activity.signTextWithSms();
                    // isLoading is set after signTextWithSms is called; it stays true until a
                    // reload runnable or SignCompleteCallback resets it, which blocks repeat
                    // sends.
                    activity.isLoading = true;
                }
            } else {
                // The trimmed comment is copied into commentText just before signText is called;
                // the SMS branch above does not update it.
                activity.commentText = activity.commentEdit.getText().toString().trim();
                activity.signText();
            }
            // The keyboard is hidden again here whether or not the comment field had focus.
            InputMethodManager imm = (InputMethodManager) target.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }
}
