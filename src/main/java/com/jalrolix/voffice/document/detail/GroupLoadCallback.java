/*
 * Receives loaded group data and replaces the activity's department selection with it. The four
 * parallel lists (names, ids, parent ids, statuses) are cleared and refilled, index by index, from
 * the callback's ids, names, codes and details. The 'to' list is then redrawn and the recipients
 * flag recomputed. On error nothing changes.
 */
package com.jalrolix.voffice.document.detail;

import com.jalrolix.model.StaffInfo;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.voffice.callback.DataSaveListener;
import com.jalrolix.voffice.mb.R;

import java.util.List;

class GroupLoadCallback implements DataSaveListener {
    final DocumentSendActivity activity;

    GroupLoadCallback(DocumentSendActivity host) {
        this.activity = host;
    }

    @Override
    public void onDataSaved(StaffInfo staff, List ids, List names, List codes, List details, Boolean isError, Boolean hasData) {
        int i;
        boolean isNew;
        if (!isError) {
            // A null or empty ids list means no groups. The alert is shown before any list is
            // cleared, so the old selection is kept.
            if (ids == null || ids.size() <= 0) {
                DialogHelper.showAlertWithAction(this.activity, this.activity.getResources().getString(R.string.documentsendocgroup_alert_emty),
                        this.activity.getResources().getString(R.string.btn_close_reselect));
            } else {
                this.activity.selectedDepartNames.clear();
                this.activity.departStatuses.clear();
                this.activity.selectedDepartIds.clear();
                this.activity.selectedDepartParentIds.clear();
                // The callback lists are read at the same index, so names, codes and details must
                // be at least as long as ids.
                for (i = 0; i < ids.size(); i++) {
                    isNew = true;
                    for (int j = 0; j < this.activity.selectedDepartNames.size(); j++) {
                        if (ids.get(i) == this.activity.selectedDepartIds.get(j)) {
                            isNew = false;
                            break;
                        }
                    }
                    if (isNew) {
                        this.activity.selectedDepartNames.add(names.get(i));
                        this.activity.selectedDepartIds.add(ids.get(i));
                        this.activity.selectedDepartParentIds.add(codes.get(i));
                        this.activity.departStatuses.add(details.get(i));
                    }
                }
                this.activity.toAdapter.notifyDataSetChanged();
                // hasRecipients is true when either departments or users are selected. For
                // example, zero groups with two users still gives true.
                if (this.activity.selectedDepartIds.size() != 0 || this.activity.selectedUserIds.size() != 0) {
                    this.activity.hasRecipients = true;
                } else {
                    this.activity.hasRecipients = false;
                }
            }
        }
    }
}
