/*
 * Handles a tap on a ContactListAdapter row's To checkbox. It flips the member's loaded flag and
 * clears any Cc mark, then resyncs the header boxes and reports the member to the picker dialog.
 */
package com.jalrolix.adapter;

import android.view.View;

import com.jalrolix.model.StaffInfo;

class ContactToClickListener implements View.OnClickListener {
    final int position;
    final ContactListViewHolder holder;
    final ContactListAdapter owner;

    ContactToClickListener(ContactListAdapter owner, int position, ContactListViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ((StaffInfo) owner.items.get(position)).setLoaded(!((StaffInfo) owner.items.get(position)).isLoaded());

        // For example, a member with loaded false and active true becomes loaded true and active
        // false, with its Cc box unticked.
        if (((StaffInfo) owner.items.get(position)).isActive()) {
            ((StaffInfo) owner.items.get(position)).setActive(false);
            holder.selectCcCheck.setChecked(false);
        }

        owner.updateSelectAllTo();

        // Callback ra userPickerDialog
        owner.selectionListener.toggleStaff((StaffInfo) owner.items.get(position));
    }
}
