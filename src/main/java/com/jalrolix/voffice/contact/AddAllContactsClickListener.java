/*
 * Handles the confirm button for adding the selected contacts. It closes the dialog and zeroes the
 * owner's savedCount. Each enabled staff entry goes to addContactEntry. Then it leaves
 * multi-select and shows a toast built from savedCount.
 */
package com.jalrolix.voffice.contact;

import android.view.View;
import android.widget.Toast;

import com.jalrolix.model.Staff;
import com.jalrolix.voffice.mb.R;

class AddAllContactsClickListener implements View.OnClickListener {

    final ContactListFragment owner;

    AddAllContactsClickListener(ContactListFragment fragment) {
        this.owner = fragment;
    }

    public void onClick(View v) {
        owner.confirmDialog.dismiss();
        owner.savedCount = 0;
        for (int i = 0; i < owner.staffList.getItems().size(); i++) {
            // isEnabled is the selection flag that ContactItemView flips on each tap in select
            // mode.
            if (owner.staffList.getItems().get(i).isEnabled()) {
                Staff contact = owner.staffList.getItems().get(i);
                owner.addContactEntry(contact.getDisplayName(), contact.getMobile(), contact.getEmail(), contact.getAvatar());
            }
        }
        owner.exitMultiSelect();
        Toast.makeText(owner.activity, owner.activity.getResources().getString(R.string.confirm_addContactDone, owner.savedCount), Toast.LENGTH_SHORT).show();
    }
}
