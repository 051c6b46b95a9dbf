/*
 * Receives loaded user data and replaces the activity's user selection. The four parallel lists of
 * names, ids, statuses and org ids are cleared and refilled from the callback lists. The cc list
 * is then redrawn and the recipients flag recomputed.
 */
package com.jalrolix.voffice.document.detail;

import com.jalrolix.model.StaffInfo;
import com.jalrolix.voffice.callback.DataSaveListener;

import java.util.List;

class UserLoadCallback implements DataSaveListener {
    final DocumentSendActivity activity;

    UserLoadCallback(DocumentSendActivity host) {
        this.activity = host;
    }

    @Override
    public void onDataSaved(StaffInfo staff, List ids, List names, List codes, List details, Boolean isError, Boolean hasData) {
        int i;
        boolean isNew;
        // On error, the previous selection is left untouched.
        if (!isError) {
            // There is no empty-result alert here: an empty ids list simply leaves the selection
            // cleared.
            this.activity.selectedUserNames.clear();
            this.activity.selectedUserIds.clear();
            this.activity.userStatuses.clear();
            this.activity.selectedUserOrgIds.clear();
            for (i = 0; i < ids.size(); i++) {
                isNew = true;
                for (int j = 0; j < this.activity.selectedUserNames.size(); j++) {
                    if (ids.get(i) == this.activity.selectedUserIds.get(j)) {
                        isNew = false;
                        break;
                    }
                }
                if (isNew) {
                    this.activity.selectedUserNames.add(names.get(i));
                    this.activity.selectedUserIds.add(ids.get(i));
                    this.activity.userStatuses.add(details.get(i));
                    // codes feed selectedUserOrgIds and details feed userStatuses, so every
                    // callback list must follow the order of ids.
                    this.activity.selectedUserOrgIds.add(codes.get(i));
                }
            }
            this.activity.ccAdapter.notifyDataSetChanged();
            // The flag covers both kinds of recipient. For example, no users but one department
            // still gives true.
            if (this.activity.selectedDepartIds.size() != 0 || this.activity.selectedUserIds.size() != 0) {
                this.activity.hasRecipients = true;
            } else {
                this.activity.hasRecipients = false;
            }
        }
    }
}
