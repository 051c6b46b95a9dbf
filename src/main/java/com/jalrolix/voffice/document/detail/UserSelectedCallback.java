/*
 * Adds or updates a user picked in the search popup. If the user's category string matches a
 * selected id, only that entry's status is replaced; otherwise a new entry is appended to all four
 * parallel lists. Afterward the cc list is redrawn, the recipients flag recomputed, the field
 * cleared, searchEnabled reset and the keyboard hidden.
 */
package com.jalrolix.voffice.document.detail;

import com.jalrolix.voffice.lib.common.SendSelectionListener;
import com.jalrolix.voffice.data.UsageDetail;

class UserSelectedCallback implements SendSelectionListener {
    final ShowSearchPopupRunnable owner;

    UserSelectedCallback(ShowSearchPopupRunnable host) {
        this.owner = host;
    }

    @Override
    public void onUserSelected(UsageDetail user, String displayName) {
        boolean isNew = true;
        int existingIndex = 0;
        if (this.owner.activity.selectedUserIds.size() > 0) {
            for (int i = 0; i < this.owner.activity.selectedUserIds.size(); i++) {
                // Ids are compared as decimal strings: category "42" matches the stored id 42L.
                if (user.getCategory().equals(Long.toString(((Long) this.owner.activity.selectedUserIds.get(i)).longValue()))) {
                    this.owner.activity.userStatuses.set(i, displayName);
                    isNew = false;
                    existingIndex = i;
                    break;
                }
            }
        }
        if (isNew) {
            this.owner.activity.selectedUserNames.add(user.getStartDate());
            // A new entry parses category and name as longs; a non-numeric value throws
            // NumberFormatException.
            this.owner.activity.selectedUserIds.add(Long.parseLong(user.getCategory()));
            this.owner.activity.selectedUserOrgIds.add(Long.parseLong(user.getName()));
            this.owner.activity.userStatuses.add(displayName);
        } else {
            this.owner.activity.userStatuses.set(existingIndex, displayName);
        }
        this.owner.activity.ccAdapter.notifyDataSetChanged();
        // True if any department or user is selected, which after a successful pick always holds
        // for users.
        if (this.owner.activity.selectedDepartIds.size() != 0 || this.owner.activity.selectedUserIds.size() != 0) {
            this.owner.activity.hasRecipients = true;
        } else {
            this.owner.activity.hasRecipients = false;
        }
        // The field is cleared only after the lists are updated, leaving it empty for the next
        // pick.
        this.owner.activity.userSendEdit.setText("");
        this.owner.activity.searchEnabled = false;
        this.owner.activity.hideKeyboardAndDisable();
    }
}
