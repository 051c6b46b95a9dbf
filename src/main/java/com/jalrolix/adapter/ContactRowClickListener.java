/*
 * Handles a tap on a ContactListAdapter row's contact area the same way the To checkbox does. It
 * flips the loaded flag and unmarks Cc for that member, then resyncs the header boxes and passes
 * the member to the picker dialog.
 */
package com.jalrolix.adapter;

import android.view.View;

import com.jalrolix.model.StaffInfo;

class ContactRowClickListener implements View.OnClickListener {
    final int position;
    final ContactListViewHolder holder;
    final ContactListAdapter owner;

    ContactRowClickListener(ContactListAdapter owner, int position, ContactListViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ((StaffInfo) owner.items.get(position)).setLoaded(!((StaffInfo) owner.items.get(position)).isLoaded());

        // A member marked Cc is unmarked and its Cc box unticked, keeping To and Cc exclusive.
        if (((StaffInfo) owner.items.get(position)).isActive()) {
            ((StaffInfo) owner.items.get(position)).setActive(false);
            holder.selectCcCheck.setChecked(false);
        }

        owner.updateSelectAllTo();

        // Callback ra userPickerDialog
        owner.selectionListener.toggleStaff((StaffInfo) owner.items.get(position));
    }
}
