/*
 * Looks up one signer's email in contacts. On click it reads the signer at the stored position and
 * hands that email, with the adapter's activity, to AppUtils2.searchContacts.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;

class EmailClickListener implements View.OnClickListener {
    final SignStatusAdapter adapter;
    final int position;

    EmailClickListener(SignStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AppUtils2.searchContacts(adapter.activity, ((SignerInfo) adapter.items.get(position)).getEmail());
    }
}
