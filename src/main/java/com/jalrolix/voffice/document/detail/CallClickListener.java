/*
 * Starts a call to the signer shown in one row. The signer is looked up by the stored position
 * only when clicked, so whatever entry the list holds at that index at that moment is used.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;

class CallClickListener implements View.OnClickListener {
    final SignStatusAdapter adapter;
    final int position;

    CallClickListener(SignStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AppUtils2.callNumber(adapter.activity, ((SignerInfo) adapter.items.get(position)).getPhone());
    }
}
