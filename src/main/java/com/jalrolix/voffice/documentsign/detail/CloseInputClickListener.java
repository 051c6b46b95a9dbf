/*
 * On click, hides the soft keyboard, dismisses the activity's inputDialog when one exists, runs
 * either rejectDocument or returnDocument, and then dismisses the dialog passed in. The action
 * depends on GlobalInfo.retryCount and the static signMode2.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.app.Dialog;
import android.view.View;

import com.jalrolix.voffice.utils.GlobalInfo;

class CloseInputClickListener implements View.OnClickListener {
    final DocumentSignDetailItemActivity activity;
    final Dialog dialog;

    CloseInputClickListener(DocumentSignDetailItemActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) v.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        if (activity.inputDialog != null) {
            activity.inputDialog.dismiss();
        }
        // rejectDocument runs only when retryCount is 1 and signMode2 is 0; every other
        // combination, such as retryCount 1 with signMode2 1, runs returnDocument.
        if (GlobalInfo.retryCount == 1 && DocumentSignDetailItemActivity.signMode2 == 0) {
            activity.rejectDocument();
            // A null dialog is allowed: the reject or return still runs and only the final dismiss
            // is skipped.
            if (dialog == null) {
                return;
            }
        } else {
            activity.returnDocument();
            if (dialog == null) {
                return;
            }
        }
        dialog.dismiss();
    }
}
