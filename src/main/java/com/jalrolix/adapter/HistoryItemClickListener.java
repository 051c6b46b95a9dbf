/*
 * Handles a tap on a history row's name by searching contacts for the note of the PostalAddress
 * bound to that row, using the adapter's activity as context.
 */
package com.jalrolix.adapter;

import android.view.View;

import com.jalrolix.model.PostalAddress;
import com.jalrolix.voffice.utils.AppUtils2;

class HistoryItemClickListener implements View.OnClickListener {
    final HistoryImpactAdapter adapter;
    final PostalAddress item;

    HistoryItemClickListener(HistoryImpactAdapter adapter, PostalAddress model) {
        this.adapter = adapter;
        this.item = model;
    }

    @Override
    public void onClick(View v) {
        AppUtils2.searchContacts(adapter.context, item.getNote());
    }
}
