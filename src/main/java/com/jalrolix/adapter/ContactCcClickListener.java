/*
 * Handles a tap on the Cc checkbox of a ContactListAdapter row. It flips the member's active flag
 * and unmarks To for that member, then recomputes the two header boxes and passes the member to
 * the picker dialog.
 */
package com.jalrolix.adapter;

import android.view.View;

import com.jalrolix.model.StaffInfo;

class ContactCcClickListener implements View.OnClickListener {
    final int position;
    final ContactListViewHolder holder;
    final ContactListAdapter owner;

    ContactCcClickListener(ContactListAdapter owner, int position, ContactListViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ((StaffInfo) owner.items.get(position)).setActive(!((StaffInfo) owner.items.get(position)).isActive());

        // A loaded member loses its To mark and its To box is unticked, so one tap never leaves
        // both flags set.
        if (((StaffInfo) owner.items.get(position)).isLoaded()) {
            ((StaffInfo) owner.items.get(position)).setLoaded(false);
            holder.selectToCheck.setChecked(false);
        }

        owner.updateSelectAllCc();

        // Callback ra userPickerDialog
        owner.selectionListener.toggleStaff((StaffInfo) owner.items.get(position));
    }
}
