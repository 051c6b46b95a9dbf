/*
 * Adds a chosen staff group to the activity's selected groups unless one with the same group id is
 * already there, then clears the search field and refreshes the adapters.
 */
package com.jalrolix.voffice.document.detail;

import com.jalrolix.voffice.document.StaffGroup;
import com.jalrolix.voffice.lib.common.OnGroupSelectedListener;

class DocumentSelectListener implements OnGroupSelectedListener {
    final DocumentSendActivity activity;

    DocumentSelectListener(DocumentSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupSelected(StaffGroup staffGroup) {
        // An empty list skips the duplicate scan and adds directly.
        if (this.activity.selectedGroups.size() != 0) {
            int i = 0;
            boolean notSelected = true;
            // The scan continues after a match; notSelected only records whether any id was equal.
            while (i < this.activity.selectedGroups.size()) {
                if (this.activity.selectedGroups.get(i).getGroupId().equals(staffGroup.getGroupId())) {
                    notSelected = false;
                }
                i++;
            }
            // Only add groups that are not already selected
            if (notSelected) {
                this.activity.selectedGroups.add(staffGroup);
            }
        } else {
            this.activity.selectedGroups.add(staffGroup);
        }
        // The text reset and both refreshes run whether or not the group was added.
        this.activity.userAutoComplete.setText("");
        this.activity.userSendAdapter.notifyDataSetChanged();
        this.activity.refreshAdapters();
    }
}
