/*
 * Confirm-button handler of the vote dialog; it closes the dialog and then takes the activity
 * through marking, loading and sending, in that order.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;

/**
 * Sends the chosen vote with the typed comment. The document is recorded as being signed first,
 * as for a signature, so the list can drop it when the result comes back.
 */
class VoteOkClickListener implements View.OnClickListener {
    final DocumentSignDetailItemActivity activity;

    VoteOkClickListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.voteDialog.dismiss();
        activity.hideKeyboard();
        // The mark is written before submitSignature, so it already exists however quickly the
        // reply returns; it is keyed by document id and attachType.
        AppUtils2.markSigning(activity, activity.documentInfo.getId(), activity.attachType);
        activity.showLoadingDialog();
        activity.submitSignature();
    }
}
