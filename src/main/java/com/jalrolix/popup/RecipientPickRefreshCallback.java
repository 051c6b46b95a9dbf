/*
 * Applies a department pick to the user picker like the other recipient callbacks, but never reads
 * forceReselect or touches the check-all state. A department-user result only syncs the remove
 * icon and an empty pick alerts. Any other pick rebuilds the name text, the comma-joined group id
 * and the id list, dismisses the selection dialog and reloads users from the first page.
 */
package com.jalrolix.popup;

import android.view.View;

import com.jalrolix.model.Staff;
import com.jalrolix.voffice.callback.DataLoadListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.util.ArrayList;
import java.util.List;

class RecipientPickRefreshCallback implements DataLoadListener {
    final UserPicker owner;

    RecipientPickRefreshCallback(UserPicker owner) {
        this.owner = owner;
    }

    @Override
    public void onDataLoaded(Staff staff, List ids, List names, List positionTypes, Boolean isDeptUser, Boolean forceReselect) {
        // Both cases return early, so no selection state changes.
        if (isDeptUser) {
            if (!AppUtils2.equalsIgnoreCaseText(owner.departmentName, "")) {
                UserPicker.departIcon.setImageResource(R.drawable.ic_remove);
                UserPicker.departIcon.setVisibility(View.VISIBLE);
                ((View) UserPicker.departIcon.getParent()).setVisibility(View.VISIBLE);
                return;
            }
            UserPicker.departIcon.setVisibility(View.GONE);
            ((View) UserPicker.departIcon.getParent()).setVisibility(View.GONE);
            return;
        }
        // Null or empty ids show the alert and leave all state untouched.
        if (ids == null || ids.size() <= 0) {
            DialogHelper.showAlertWithAction(owner.activity,
                    owner.activity.getResources().getString(R.string.documentsendocgroupsearch_alert_emty),
                    owner.activity.getResources().getString(R.string.btn_close));
            return;
        }
        UserPicker.departIcon.setImageResource(R.drawable.ic_remove);
        UserPicker.departIcon.setVisibility(View.VISIBLE);
        ((View) UserPicker.departIcon.getParent()).setVisibility(View.VISIBLE);
        owner.departmentName = "";
        owner.groupId = "";
        UserPicker.departmentIds = new ArrayList<>();
        owner.selectedDepts = new ArrayList<>();
        if (names == null) {
            names = new ArrayList<>();
        }
        owner.selectedDepts.addAll(names);
        if (ids.size() == 1 && String.valueOf((Long) ids.get(0)).equals(owner.initialDeptId)) {
            owner.isDept = "1";
        } else {
            owner.isDept = "0";
        }
        // Because selectedDepts holds a copy of names, a name is appended only for ids that have
        // one: ids [12, 34] with names ["A"] give "A; " and "12,34".
        for (int i = 0; i < ids.size(); i++) {
            if (owner.selectedDepts.size() > i) {
                owner.departmentName = owner.departmentName + (String) names.get(i) + "; ";
            }
            owner.groupId = (owner.groupId.length() > 0 ? owner.groupId + "," : "") + ids.get(i);
            UserPicker.departmentIds.add(ids.get(i));
        }
        owner.setDepartName(owner.departmentName);
        RecipientSelectionHelper.dismissDialog();
        // When no id text was built, pickMode 2 uses initialDeptId, then useAltRoot chooses
        // GlobalInfo.folderName, otherwise GlobalInfo.serverUrl.
        if (owner.groupId.trim().length() <= 0) {
            if (owner.pickMode == 2) {
                owner.groupId = owner.initialDeptId;
            } else if (owner.useAltRoot) {
                owner.groupId = GlobalInfo.folderName;
            } else {
                owner.groupId = GlobalInfo.serverUrl;
            }
        }
        // The reload restarts at offset 0 with the trimmed search text after the list is emptied.
        owner.pageOffset = 0;
        owner.searchKeyword = UserPicker.searchEdit.getText().toString().trim();
        UserPicker.userList.getItems().clear();
        UserPicker.adapter.notifyDataSetChanged();
        owner.loadUsers();
    }
}
