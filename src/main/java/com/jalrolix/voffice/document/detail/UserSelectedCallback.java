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
                // Ids are compared as decimal strings against getCategory.
                if (user.getCategory().equals(Long.toString(((Long) this.owner.activity.selectedUserIds.get(i)).longValue()))) {
                    this.owner.activity.selectedUserLabels.set(i, displayName);
                    isNew = false;
                    existingIndex = i;
                    break;
                }
            }
        }
        if (isNew) {
            this.owner.activity.selectedUserNames.add(user.getStartDate());
            // getCategory and getName must parse as longs, or the lists lose alignment partway
            // through.
            this.owner.activity.selectedUserIds.add(Long.parseLong(user.getCategory()));
            this.owner.activity.selectedUserCodes.add(Long.parseLong(user.getName()));
            this.owner.activity.selectedUserLabels.add(displayName);
        } else {
            // Repeats the label set done in the loop, which has the same effect.
            this.owner.activity.selectedUserLabels.set(existingIndex, displayName);
        }
        this.owner.activity.userAdapter.notifyDataSetChanged();
        if (this.owner.activity.selectedIds.size() != 0 || this.owner.activity.selectedUserIds.size() != 0) {
            this.owner.activity.hasSelection = true;
        } else {
            this.owner.activity.hasSelection = false;
        }
        // Clearing the text fires the search watcher; favourite mode is then turned off.
        this.owner.activity.searchField.setText("");
        this.owner.activity.favoriteMode = false;
        this.owner.activity.hideKeyboard();
    }
}
