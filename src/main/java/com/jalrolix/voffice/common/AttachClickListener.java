/*
 * Click handler that forwards a tap to its owning signer row, which then opens the attachment
 * popup.
 */
package com.jalrolix.voffice.common;

import android.view.View;

class AttachClickListener implements View.OnClickListener {

    final SignerItemView owner;

    AttachClickListener(SignerItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.showAttachDialog();
    }
}
