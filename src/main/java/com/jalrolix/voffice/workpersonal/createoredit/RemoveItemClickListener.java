/*
 * Handles a tap on a row's remove control. In single-choice mode it deletes the item at the
 * captured position from the shared EnforcementAdapter list.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import android.view.View;

class RemoveItemClickListener implements View.OnClickListener {

    final int position;
    final EnforcementAdapter adapter;

    RemoveItemClickListener(final EnforcementAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        if (adapter.singleChoice) {
            adapter.items.remove(position);
            // Rows are redrawn first, so the callback runs against the already shortened list.
            adapter.notifyDataSetChanged();
            adapter.callback.onListChanged();
        }
    }

}
