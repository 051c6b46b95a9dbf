/*
 * Handles a click on the "to" checkbox of one row in UserWithoutCcAdapter by flipping the
 * StaffInfo's loaded flag. When the StaffInfo is active, it also clears that flag and the row's cc
 * checkbox.
 */
package com.jalrolix.adapter;

import android.view.View;

import com.jalrolix.model.StaffInfo;

class ToCheckClickListener implements View.OnClickListener {
    final UserWithoutCcAdapter adapter;
    final MemberViewHolder holder;
    final int position;

    ToCheckClickListener(UserWithoutCcAdapter adapter, int position, MemberViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    public void onClick(View view) {
        ((StaffInfo) adapter.items.get(position)).setLoaded(!((StaffInfo) adapter.items.get(position)).isLoaded().booleanValue());
        // "to" and "cc" are mutually exclusive for a contact
        if (((StaffInfo) adapter.items.get(position)).isActive()) {
            ((StaffInfo) adapter.items.get(position)).setActive(false);
            holder.selectCcCheck.setChecked(false);
        }
        // The list-wide checkboxes are resynced before the dialog is told which contact changed.
        adapter.syncToCheckBox();
        adapter.updater.toggleStaff((StaffInfo) adapter.items.get(position));
    }
}
