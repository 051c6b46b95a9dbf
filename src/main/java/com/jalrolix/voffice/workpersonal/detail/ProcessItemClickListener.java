/*
 * On click, passes the row's enforcement email to AppUtils2.searchContacts, with the owning
 * TaskProcessAdapter's activity as context. TaskProcessAdapter attaches one of these to each row's
 * name view.
 */
package com.jalrolix.voffice.workpersonal.detail;

import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;

class ProcessItemClickListener implements View.OnClickListener {
    final TaskProcessAdapter adapter;
    final TaskProcessItem item;

    ProcessItemClickListener(final TaskProcessAdapter adapter, final TaskProcessItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        AppUtils2.searchContacts(adapter.activity, item.getEnforcementEmail());
    }
}
