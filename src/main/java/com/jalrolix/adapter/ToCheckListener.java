/*
 * Handles a tap on a UserWithoutCcAdapter row's To checkbox. It flips the member's loaded flag and
 * clears its Cc mark, then has the adapter resync its To state and reports the member to the
 * adapter's updater.
 */
package com.jalrolix.adapter;

import android.view.View;

import com.jalrolix.model.StaffInfo;

class ToCheckListener implements View.OnClickListener {

    final int position;
    final MemberViewHolder holder;
    final UserWithoutCcAdapter owner;

    ToCheckListener(UserWithoutCcAdapter owner, int position, MemberViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ((StaffInfo) owner.items.get(position)).setLoaded(!((StaffInfo) owner.items.get(position)).isLoaded());

        // A Cc member is unmarked and its Cc box unticked, so To and Cc aren't both set.
        if (((StaffInfo) owner.items.get(position)).isActive()) {
            ((StaffInfo) owner.items.get(position)).setActive(false);
            holder.selectCcCheck.setChecked(false);
        }
        // The resync runs after both flags change and before the updater is told, so it sees the
        // final state.
        owner.syncToCheckBox();

        owner.updater.toggleStaff((StaffInfo) owner.items.get(position));
    }
}
