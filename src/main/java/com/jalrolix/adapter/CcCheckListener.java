/*
 * Handles a tap on a UserWithoutCcAdapter row's Cc checkbox. It flips the staff member's active
 * flag and clears that member's To mark, then refreshes the adapter's Cc state and reports the
 * member to the adapter's updater.
 */
package com.jalrolix.adapter;

import android.view.View;

import com.jalrolix.model.StaffInfo;

class CcCheckListener implements View.OnClickListener {

    final int position;
    final MemberViewHolder holder;
    final UserWithoutCcAdapter owner;

    CcCheckListener(UserWithoutCcAdapter owner, int position, MemberViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ((StaffInfo) owner.items.get(position)).setActive(!((StaffInfo) owner.items.get(position)).isActive());

        // Whatever the new active value, a loaded member is unmarked and its To box unticked, so
        // the two selections don't both stay set.
        if (((StaffInfo) owner.items.get(position)).isLoaded()) {
            ((StaffInfo) owner.items.get(position)).setLoaded(false);
            holder.selectToCheck.setChecked(false);
        }
        // syncCcCheckBox runs after the flags change so it works from the new state, and before
        // the updater hears of the member.
        owner.syncCcCheckBox();

        owner.updater.toggleStaff((StaffInfo) owner.items.get(position));
    }
}
