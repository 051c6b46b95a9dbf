/*
 * Applies a department-picker result to UserPicker. When promptVisible is true it only shows or
 * hides the remove-department icon, depending on whether departmentName is empty. When at least
 * one id arrives it first decides whether the check-all icon is shown and ticked. That decision
 * draws on pickMode, singleChoice, checkAllAllowed, a stored isLeafGroup value and
 * singleDepartmentId. It then rebuilds departmentName, groupId, departmentIds, selectedDepts and
 * isDept, and reloads users from offset 0. An empty result shows an empty-group message.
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

class SecondSearchCallback implements DataLoadListener {
    final UserPicker outer;

    SecondSearchCallback(UserPicker outer) {
        this.outer = outer;
    }

    /**
     * staff and extra are not read; selectedDepartments holds display names, matched to ids by
     * index.
     */
    @Override
    public void onDataLoaded(Staff staff, List ids, List selectedDepartments, List extra, Boolean promptVisible, Boolean checkAllAllowed) {
        if (promptVisible) {
            if (AppUtils2.equalsIgnoreCaseText(outer.departmentName, "")) {
                UserPicker.departIcon.setVisibility(View.GONE);
                ((View) UserPicker.departIcon.getParent()).setVisibility(View.GONE);
            } else {
                UserPicker.departIcon.setImageResource(R.drawable.ic_remove);
                UserPicker.departIcon.setVisibility(View.VISIBLE);
                ((View) UserPicker.departIcon.getParent()).setVisibility(View.VISIBLE);
            }
        } else {
            if (ids.size() > 0) {
                // pickMode 1 or single choice hides check-all at once; otherwise the flag takes
                // checkAllAllowed.
                if (outer.pickMode == 1 || outer.singleChoice) {
                    UserPicker.checkAllVisible = false;
                    UserPicker.checkAllIcon.setVisibility(View.GONE);
                    ((View) UserPicker.checkAllIcon.getParent()).setVisibility(View.GONE);
                } else {
                    UserPicker.checkAllVisible = checkAllAllowed;
                }
                // When the only chosen id equals defaultGroupId as a string, the stored
                // isLeafGroup int decides instead: 0 hides check-all, any other value shows it.
                if (ids.size() == 1 && outer.defaultGroupId.equals(ids.get(0) + "")) {
                    UserPicker.checkAllVisible = AppUtils2.loadInt(outer.activity, "isLeafGroup", 0) == 0 ? false : true;
                }
                // Check-all is kept only outside pickModes 1 and 2 and outside single choice.
                if (UserPicker.checkAllVisible && outer.pickMode != 1 && outer.pickMode != 2 && !outer.singleChoice) {
                    // With more than one department chosen, check-all always starts unticked.
                    if (ids == null || ids.size() != 1) {
                        UserPicker.checkAllChecked = false;
                        UserPicker.checkAllIcon.setImageResource(R.drawable.ic_uncheck);
                    } else {
                        // departmentIds still holds the previous result here, because it is
                        // replaced further down.
                        if (UserPicker.departmentIds == null || UserPicker.departmentIds.size() != 1
                                || UserPicker.departmentIds.get(0) != ids.get(0)) {
                            UserPicker.checkAllChecked = false;
                            UserPicker.checkAllIcon.setImageResource(R.drawable.ic_uncheck);
                        }
                        // The id is cast to Long, so ids must hold Long values on this path. The
                        // tick then depends only on singleDepartmentId: ids [42] with
                        // singleDepartmentId 42 give a checked icon, and any other id gives an
                        // unchecked one.
                        long selectedDeptId = ((Long) ids.get(0)).longValue();
                        if (selectedDeptId == outer.singleDepartmentId) {
                            UserPicker.checkAllChecked = true;
                            UserPicker.checkAllIcon.setImageResource(R.drawable.ic_check);
                        } else {
                            UserPicker.checkAllChecked = false;
                            UserPicker.checkAllIcon.setImageResource(R.drawable.ic_uncheck);
                        }
                    }
                } else {
                    UserPicker.checkAllIcon.setVisibility(View.GONE);
                    ((View) UserPicker.checkAllIcon.getParent()).setVisibility(View.GONE);
                    UserPicker.checkAllChecked = false;
                    UserPicker.checkAllVisible = false;
                }
                UserPicker.departIcon.setImageResource(R.drawable.ic_remove);
                UserPicker.departIcon.setVisibility(View.VISIBLE);
                ((View) UserPicker.departIcon.getParent()).setVisibility(View.VISIBLE);
                // Names, ids and both lists are rebuilt from scratch, so no earlier selection
                // remains.
                outer.departmentName = "";
                outer.groupId = "";
                UserPicker.departmentIds = new ArrayList();
                outer.selectedDepts = new ArrayList();
                if (selectedDepartments == null) {
                    selectedDepartments = new ArrayList();
                }
                outer.selectedDepts.addAll(selectedDepartments);
                // isDept is "1" only for a single id equal to initialDeptId, compared as strings.
                // Example: ids [42] with initialDeptId "42" give "1"; two ids always give "0".
                outer.isDept = ids.size() == 1 && (ids.get(0) + "").equals(outer.initialDeptId) ? "1" : "0";
                for (int i = 0; i < ids.size(); i++) {
                    if (outer.selectedDepts.size() > i) {
                        outer.departmentName = outer.departmentName + ((String) selectedDepartments.get(i)) + "; ";
                    }
                    // A comma is added only after the first id, so ids [3, 4] give groupId "3,4".
                    outer.groupId = outer.groupId.length() > 0
                            ? outer.groupId + "," : outer.groupId;
                    outer.groupId = outer.groupId + ids.get(i);
                    UserPicker.departmentIds.add(ids.get(i));
                }
                outer.setDepartName(outer.departmentName);
                // A blank groupId falls back by mode: initialDeptId for pickMode 2, otherwise
                // GlobalInfo.folderName when useAltRoot is set, else GlobalInfo.serverUrl.
                if (outer.groupId.trim().length() <= 0) {
                    if (outer.groupId.trim().length() <= 0) {
                        if (outer.pickMode == 2) {
                            outer.groupId = outer.initialDeptId;
                        } else if (outer.useAltRoot) {
                            outer.groupId = GlobalInfo.folderName;
                        } else {
                            outer.groupId = GlobalInfo.serverUrl;
                        }
                    }
                }
                // Paging restarts at 0, the keyword is retaken trimmed and the list is cleared, so
                // the reload shows only the new department's users.
                outer.pageOffset = 0;
                outer.searchKeyword = UserPicker.searchEdit.getText().toString().trim();
                UserPicker.userList.getItems().clear();
                UserPicker.adapter.notifyDataSetChanged();
                outer.loadUsers();
                return;
            }
            // Reached only for an empty result with promptVisible false.
            DialogHelper.showMessageDelayed(UserPicker.appContext, outer.activity.getResources().getString(R.string.documentsendocgroupsearch_alert_emty));
        }
    }
}
