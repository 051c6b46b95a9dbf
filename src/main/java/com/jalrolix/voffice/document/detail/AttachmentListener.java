/*
 * Opens the attachment dialog for one signer row. On click it reads the signer at the stored
 * position from the adapter's list and passes that signer's attachments, with the adapter's
 * activity, to FileAttachPopup.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.jalrolix.popup.FileAttachPopup;

class AttachmentListener implements View.OnClickListener {
    final SignStatusAdapter adapter;
    final int position;

    AttachmentListener(SignStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new FileAttachPopup().showAttachDialog(adapter.activity, ((SignerInfo) adapter.items.get(position)).getAttachments(), adapter.activity, "");
    }
}
