/*
 * Starts a contact search through AppUtils2.searchContacts for the title of the ContactRecord
 * captured when the listener was made, using the owning adapter's activity.
 */
package com.jalrolix.adapter;

import android.view.View;

import com.jalrolix.model.ContactRecord;
import com.jalrolix.voffice.utils.AppUtils2;

class ProcessClickListener implements View.OnClickListener {
    final TaskProcessHistoryAdapter adapter;
    final ContactRecord item;

    ProcessClickListener(TaskProcessHistoryAdapter adapter, ContactRecord item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View view) {

        AppUtils2.searchContacts(adapter.activity, item.getTitle());
    }
}
