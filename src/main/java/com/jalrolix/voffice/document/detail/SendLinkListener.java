/*
 * Attached to the signer's name in the send-detail dialog; a click searches contacts by the
 * signer's email.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;

final class SendLinkListener implements View.OnClickListener {
    final SignerInfo detailItem;

    SendLinkListener(SignerInfo detailItem) {
        this.detailItem = detailItem;
    }

    @Override
    public void onClick(View view) {
        AppUtils2.searchContacts(DetailDialogs.activity, detailItem.getEmail());
    }
}
