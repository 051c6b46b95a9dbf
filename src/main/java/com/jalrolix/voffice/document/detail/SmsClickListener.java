/*
 * Texts one signer. On click it reads the signer at the stored position and passes its phone, with
 * the adapter's activity, to AppUtils2.sendSmsTo.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;

class SmsClickListener implements View.OnClickListener {
    final SignStatusAdapter adapter;
    final int position;

    SmsClickListener(SignStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AppUtils2.sendSmsTo(adapter.activity, ((SignerInfo) adapter.items.get(position)).getPhone());
    }
}
