/*
 * Adds a group chosen in the auto-complete to the activity's department selection, unless one with
 * the same label is already there. It then redraws the 'to' list, recomputes the recipients flag
 * and clears the input.
 */
package com.jalrolix.voffice.document.detail;

import com.jalrolix.voffice.lib.common.ItemSelectListener;
import com.jalrolix.voffice.data.UsageRecord;

class ItemAddedCallback implements ItemSelectListener {
    final DocumentSendActivity activity;

    ItemAddedCallback(DocumentSendActivity host) {
        this.activity = host;
    }

    @Override
    public void onItemAdded(UsageRecord item, String label) {
        boolean isNew = true;
        // Duplicates are found by label only: an item whose label matches an existing name is
        // skipped even if its id differs.
        if (this.activity.selectedDepartNames.size() > 0) {
            for (int i = 0; i < this.activity.selectedDepartNames.size(); i++) {
                if (item.getLabel().equals(this.activity.selectedDepartNames.get(i))) {
                    isNew = false;
                    break;
                }
            }
        }
        if (isNew) {
            this.activity.selectedDepartNames.add(item.getLabel());
            this.activity.departStatuses.add(label);
            // The same parsed value fills both the id list and the parent-id list, which keeps all
            // four lists aligned. A non-numeric value throws NumberFormatException.
            this.activity.selectedDepartIds.add(Long.parseLong(item.getRoamingUsage()));
            this.activity.selectedDepartParentIds.add(Long.parseLong(item.getRoamingUsage()));
        }
        this.activity.toAdapter.notifyDataSetChanged();
        if (this.activity.selectedDepartIds.size() != 0 || this.activity.selectedUserIds.size() != 0) {
            this.activity.hasRecipients = true;
        } else {
            this.activity.hasRecipients = false;
        }
        this.activity.groupAutoComplete.setText("");
    }
}
