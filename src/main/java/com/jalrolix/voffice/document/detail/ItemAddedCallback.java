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
        if (this.activity.selectedNames.size() > 0) {
            for (int i = 0; i < this.activity.selectedNames.size(); i++) {
                // Duplicates are matched by label text, not by id.
                if (item.getLabel().equals(this.activity.selectedNames.get(i))) {
                    isNew = false;
                    break;
                }
            }
        }
        if (isNew) {
            this.activity.selectedNames.add(item.getLabel());
            this.activity.selectedLabels.add(label);
            // getRoamingUsage must parse as a long, otherwise NumberFormatException is thrown
            // after name and label were already added, leaving the lists unequal in length.
            this.activity.selectedIds.add(Long.parseLong(item.getRoamingUsage()));
            this.activity.selectedCodes.add(Long.parseLong(item.getRoamingUsage()));
        }
        this.activity.groupAdapter.notifyDataSetChanged();
        if (this.activity.selectedIds.size() != 0 || this.activity.selectedUserIds.size() != 0) {
            this.activity.hasSelection = true;
        } else {
            this.activity.hasSelection = false;
        }
        // Clears the input so the next search starts empty.
        this.activity.inputField.setText("");
    }
}
