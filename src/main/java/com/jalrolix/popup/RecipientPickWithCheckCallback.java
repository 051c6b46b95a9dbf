/*
 * Applies a department pick like the other recipient callbacks, and also decides whether the
 * check-all control is shown and ticked. A department-user result only syncs the remove icon, and
 * an empty pick shows a delayed message instead of an alert. Otherwise it sets the check-all state
 * first, while UserPicker.departmentIds still holds the previous pick, then rebuilds the names,
 * group id and id list and reloads users. It does not dismiss the selection dialog.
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

class RecipientPickWithCheckCallback implements DataLoadListener {
    final UserPicker owner;

    RecipientPickWithCheckCallback(UserPicker owner) {
        this.owner = owner;
    }

    @Override
    public void onDataLoaded(Staff staff, List ids, List names, List positionTypes, Boolean isDeptUser, Boolean forceReselect) {
        // Both paths return, leaving the selection and check-all state as they were.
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
        // As in the other callbacks, a null or empty ids list shows the empty-selection alert.
        if (ids == null || ids.size() <= 0) {
            DialogHelper.showMessageDelayed(UserPicker.appContext,
                    owner.activity.getResources().getString(R.string.documentsendocgroupsearch_alert_emty));
            return;
        }
        // Check-all is shown only when forceReselect is true, pickMode is not 2 and singleChoice
        // is false.
        UserPicker.checkAllVisible = forceReselect;
        if (UserPicker.checkAllVisible && owner.pickMode != 2 && !owner.singleChoice) {
            UserPicker.checkAllIcon.setVisibility(View.VISIBLE);
            ((View) UserPicker.checkAllIcon.getParent()).setVisibility(View.VISIBLE);
            // Whichever inner branch runs, the box ends ticked only for a single id whose value
            // equals singleDepartmentId; e.g. ids [5] with singleDepartmentId 5 ticks it, while
            // ids [5, 6] never do.
            if (ids != null && ids.size() == 1) {
                // This compares against the previous pick, because departmentIds is only replaced
                // further down.
                if (UserPicker.departmentIds != null && UserPicker.departmentIds.size() == 1 && UserPicker.departmentIds.get(0) == ids.get(0)) {
                    if (((Long) ids.get(0)).longValue() == owner.singleDepartmentId) {
                        UserPicker.checkAllChecked = true;
                        UserPicker.checkAllIcon.setImageResource(R.drawable.ic_check);
                    } else {
                        UserPicker.checkAllChecked = false;
                        UserPicker.checkAllIcon.setImageResource(R.drawable.ic_uncheck);
                    }
                } else {
                    UserPicker.checkAllChecked = false;
                    UserPicker.checkAllIcon.setImageResource(R.drawable.ic_uncheck);
                    if (((Long) ids.get(0)).longValue() == owner.singleDepartmentId) {
                        UserPicker.checkAllChecked = true;
                        UserPicker.checkAllIcon.setImageResource(R.drawable.ic_check);
                    } else {
                        UserPicker.checkAllChecked = false;
                        UserPicker.checkAllIcon.setImageResource(R.drawable.ic_uncheck);
                    }
                }
            } else {
                UserPicker.checkAllChecked = false;
                UserPicker.checkAllIcon.setImageResource(R.drawable.ic_uncheck);
            }
        } else {
            // A hidden check-all is also left unticked.
            UserPicker.checkAllIcon.setVisibility(View.GONE);
            ((View) UserPicker.checkAllIcon.getParent()).setVisibility(View.GONE);
            UserPicker.checkAllChecked = false;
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
        // isDept is "1" only when the sole id, as text, equals initialDeptId.
        if (ids.size() == 1 && String.valueOf((Long) ids.get(0)).equals(owner.initialDeptId)) {
            owner.isDept = "1";
        } else {
            owner.isDept = "0";
        }
        // For ids [12, 34] and names ["A"], departmentName becomes "A; " and groupId "12,34".
        for (int i = 0; i < ids.size(); i++) {
            // An id without a matching entry in names adds nothing to the department name.
            owner.departmentName = owner.departmentName + (i < names.size() ? (String) names.get(i) + "; " : "");
            owner.groupId = (owner.groupId.length() > 0 ? owner.groupId + "," : "") + ids.get(i);
            UserPicker.departmentIds.add(ids.get(i));
        }
        owner.setDepartName(owner.departmentName);
        // With no group id built, it falls back to initialDeptId in pickMode 2, then to
        // GlobalInfo.folderName if useAltRoot, else to GlobalInfo.serverUrl.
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
        // The list is cleared and the adapter notified before loadUsers, so the reload starts from
        // an empty first page at offset 0.
        UserPicker.userList.getItems().clear();
        UserPicker.adapter.notifyDataSetChanged();
        owner.loadUsers();
    }
}
