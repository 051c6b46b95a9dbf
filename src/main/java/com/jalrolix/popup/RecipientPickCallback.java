/*
 * Receives the result of a department pick and writes it into state shared between the owner and
 * UserPicker's static views and lists. A result flagged as a department user only syncs the remove
 * icon, an empty pick raises an alert, and any other pick is rebuilt and followed by loadUsers.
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

/**
 * Applies a department pick to the picker: rebuilds the name text, the comma-joined group id and
 * the id list, then restarts user loading from the first page.
 */
class RecipientPickCallback implements DataLoadListener {
    final UserPicker owner;

    RecipientPickCallback(UserPicker owner) {
        this.owner = owner;
    }

    @Override
    public void onDataLoaded(Staff staff, List ids, List names, List positionTypes, Boolean isDeptUser, Boolean forceReselect) {
        // This branch changes no selection and triggers no reload; it only matches the remove icon
        // to whether a name is already set, then stores forceReselect.
        if (isDeptUser) {
            if (!AppUtils2.equalsIgnoreCaseText(owner.departmentName, "")) {
                UserPicker.departIcon.setImageResource(R.drawable.ic_remove);
                UserPicker.departIcon.setVisibility(View.VISIBLE);
                ((View) UserPicker.departIcon.getParent()).setVisibility(View.VISIBLE);
            } else {
                UserPicker.departIcon.setVisibility(View.GONE);
                ((View) UserPicker.departIcon.getParent()).setVisibility(View.GONE);
            }
            UserPicker.checkAllVisible = forceReselect;
            return;
        }
        // An empty pick leaves every field as it was and only alerts.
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
        // The first id is cast to Long; isDept is "1" only for a single pick equal to
        // initialDeptId compared as text, e.g. ids [7] with initialDeptId "7".
        if (ids.size() == 1 && String.valueOf((Long) ids.get(0)).equals(owner.initialDeptId)) {
            owner.isDept = "1";
        } else {
            owner.isDept = "0";
        }
        // For ids [12, 34] and names ["A"], this builds departmentName "A; ; " and groupId
        // "12,34".
        for (int i = 0; i < ids.size(); i++) {
            // An id without a matching entry in names contributes an empty name.
            owner.departmentName = owner.departmentName + (i < names.size() ? (String) names.get(i) : "") + "; ";
            owner.groupId = (owner.groupId.length() > 0 ? owner.groupId + "," : "") + ids.get(i);
            UserPicker.departmentIds.add(ids.get(i));
        }
        owner.setDepartName(owner.departmentName);
        RecipientSelectionHelper.dismissDialog();
        // If no group id was built, it falls back in order: pickMode 2 uses initialDeptId, then
        // useAltRoot picks GlobalInfo.folderName, otherwise GlobalInfo.serverUrl.
        if (owner.groupId.trim().length() <= 0 && owner.groupId.trim().length() <= 0) {
            if (owner.pickMode == 2) {
                owner.groupId = owner.initialDeptId;
            } else if (owner.useAltRoot) {
                owner.groupId = GlobalInfo.folderName;
            } else {
                owner.groupId = GlobalInfo.serverUrl;
            }
        }
        owner.pageOffset = 0;
        owner.searchKeyword = UserPicker.searchEdit.getText().toString().trim();
        // The list is emptied and the adapter notified before loadUsers, so the results start on
        // an empty first page.
        UserPicker.userList.getItems().clear();
        UserPicker.adapter.notifyDataSetChanged();
        owner.loadUsers();
        UserPicker.checkAllVisible = forceReselect;
    }
}
