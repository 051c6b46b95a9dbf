/*
 * Confirm-button handler for the change-signer dialog: it closes the confirmation dialog held by
 * the row, then asks the row to send the signer change for the staff member captured when the
 * dialog was built.
 */
package com.jalrolix.voffice.common;

import android.view.View;

import com.jalrolix.model.Staff;

class ConfirmSignerListener implements View.OnClickListener {

    final SignerSelectListener listener;
    final Staff signer;

    ConfirmSignerListener(SignerSelectListener listener, Staff signer) {
        this.listener = listener;
        this.signer = signer;
    }

    @Override
    public void onClick(View view) {
        this.listener.owner.confirmDialog.dismiss();
        this.listener.owner.updateSigner(this.signer);
    }
}
