/*
 * Mails one signer. On click it reads the signer at the stored position and passes its email, the
 * adapter's documentId and the fixed value 2 to AppUtils2.sendMailBySubjectType.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;

class SendMailListener implements View.OnClickListener {
    final SignStatusAdapter adapter;
    final int position;

    SendMailListener(SignStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AppUtils2.sendMailBySubjectType(adapter.activity, ((SignerInfo) adapter.items.get(position)).getEmail(), adapter.documentId, 2);
    }
}
