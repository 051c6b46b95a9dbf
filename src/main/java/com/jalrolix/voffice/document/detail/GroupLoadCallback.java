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
            // A null or empty id list keeps the current selection and shows an alert asking the
            // user to reselect.
            if (ids == null || ids.size() <= 0) {
                DialogHelper.showAlertWithAction(this.activity, this.activity.getResources().getString(R.string.documentsendocgroup_alert_emty),
                        this.activity.getResources().getString(R.string.btn_close_reselect));
            } else {
                // All four parallel lists are cleared together so that index i refers to the same
                // group in each.
                this.activity.selectedNames.clear();
                this.activity.selectedLabels.clear();
                this.activity.selectedIds.clear();
                this.activity.selectedCodes.clear();
                for (i = 0; i < ids.size(); i++) {
                    isNew = true;
                    for (int j = 0; j < this.activity.selectedNames.size(); j++) {
                        // The == comparison is on object references, so two equal ids boxed
                        // separately are not treated as duplicates.
                        if (ids.get(i) == this.activity.selectedIds.get(j)) {
                            isNew = false;
                            break;
                        }
                    }
                    // The four lists are appended in lockstep; names, codes and details must be at
                    // least as long as ids.
                    if (isNew) {
                        this.activity.selectedNames.add(names.get(i));
                        this.activity.selectedIds.add(ids.get(i));
                        this.activity.selectedCodes.add(codes.get(i));
                        this.activity.selectedLabels.add(details.get(i));
                    }
                }
                this.activity.groupAdapter.notifyDataSetChanged();
                // hasSelection covers both groups and users, so it stays true while either list
                // holds entries.
                if (this.activity.selectedIds.size() != 0 || this.activity.selectedUserIds.size() != 0) {
                    this.activity.hasSelection = true;
                } else {
                    this.activity.hasSelection = false;
                }
            }
        }
    }
}
