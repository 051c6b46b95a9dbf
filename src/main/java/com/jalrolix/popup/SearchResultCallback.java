/*
 * Applies a group-selection result to the picker dialog. An empty result only shows or hides the
 * department icon. An empty data list shows a message. Otherwise the callback chooses leaf-group
 * and select-all modes and the page size, rebuilds the group ids and department names, falls back
 * to a default group id when none remain, and reloads the staff list from its first page.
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

class SearchResultCallback implements DataLoadListener {
    final UserPickerDialog dialog;

    SearchResultCallback(UserPickerDialog userPickerDialog) {
        this.dialog = userPickerDialog;
    }

    @Override
    public void onDataLoaded(Staff staff, List dataList, List stringList, List groupList, Boolean isEmpty, Boolean isSpecialEmpty) {
        // When isEmpty is true, the icon and its parent stay visible only if a department name is
        // already set, and no reload happens.
        if (isEmpty.booleanValue()) {
            if (AppUtils2.equalsIgnoreCaseText(this.dialog.departName, "")) {
                this.dialog.departIcon.setVisibility(View.GONE);
                ((View) this.dialog.departIcon.getParent()).setVisibility(View.GONE);
                return;
            } else {
                this.dialog.departIcon.setImageResource(R.drawable.ic_remove);
                this.dialog.departIcon.setVisibility(View.VISIBLE);
                ((View) this.dialog.departIcon.getParent()).setVisibility(View.VISIBLE);
                return;
            }
        }
        if (dataList.size() <= 0) {
            DialogHelper.showMessageDelayed(this.dialog.context, this.dialog.activity.getResources().getString(R.string.documentsendocgroupsearch_alert_emty));
        } else {
            if (this.dialog.pickerType != 1 && !this.dialog.multiSelect) {
                this.dialog.leafGroupMode = isSpecialEmpty;
            } else {
                this.dialog.leafGroupMode = false;
            }
            // A single result equal to the root group takes leaf mode from the stored
            // "isLeafGroup" value: any nonzero value means true. This overrides the choice made
            // just above.
            if (dataList.size() == 1 && this.dialog.rootGroupId.equals("" + dataList.get(0))) {
                this.dialog.leafGroupMode = AppUtils2.loadInt(this.dialog.activity, "isLeafGroup", 0) != 0;
            }
            if (this.dialog.leafGroupMode && this.dialog.pickerType != 1 && this.dialog.pickerType != 2 && !this.dialog.multiSelect) {
                if (dataList != null && dataList.size() == 1) {
                    if (this.dialog.selectedGroupIds == null || this.dialog.selectedGroupIds.size() != 1 || this.dialog.selectedGroupIds.get(0) != dataList.get(0)) {
                        this.dialog.selectAllMode = false;
                    }
                    // The id is cast to Long, so a list element of another type throws
                    // ClassCastException here.
                    this.dialog.selectAllMode = ((Long) dataList.get(0)).longValue() == this.dialog.pageNumber;
                } else {
                    this.dialog.selectAllMode = false;
                }
            } else {
                this.dialog.selectAllMode = false;
                this.dialog.leafGroupMode = false;
            }
            int pageSize;
            // Leaf mode asks for up to 20000 staff in one page, while other modes page by 20.
            if (this.dialog.leafGroupMode) {
                pageSize = 20000;
            } else {
                pageSize = 20;
            }
            this.dialog.pageSize = pageSize;
            this.dialog.departIcon.setImageResource(R.drawable.ic_remove);
            this.dialog.departIcon.setVisibility(View.VISIBLE);
            ((View) this.dialog.departIcon.getParent()).setVisibility(View.VISIBLE);
            this.dialog.departName = "";
            this.dialog.groupId = "";
            this.dialog.selectedGroupIds = new ArrayList();
            this.dialog.selectedGroupNames = new ArrayList();
            if (stringList == null) {
                stringList = new ArrayList();
            }
            this.dialog.selectedGroupNames.addAll(stringList);
            boolean isParentGroup = dataList.size() == 1 && String.valueOf(dataList.get(0)).equals(this.dialog.parentGroupId);
            // The scope is "1" only when the sole selected id equals parentGroupId, and "0"
            // otherwise.
            this.dialog.searchScope = isParentGroup ? "1" : "0";
            // Ids [5, 7] with names ["A", "B"] give groupId "5,7" and departName "A; B; ". A name
            // is appended only when one exists at that index, so a shorter name list does not
            // throw.
            for (int i = 0; i < dataList.size(); i++) {
                if (this.dialog.selectedGroupNames.size() > i) {
                    this.dialog.departName = this.dialog.departName + ((String) stringList.get(i)) + "; ";
                }
                StringBuilder stringBuilder = new StringBuilder();
                if (this.dialog.groupId.length() > 0) {
                    stringBuilder.append(this.dialog.groupId);
                    stringBuilder.append(",");
                }
                this.dialog.groupId = stringBuilder.append(dataList.get(i)).toString();
                this.dialog.selectedGroupIds.add(dataList.get(i));
            }
            this.dialog.setDepartName(this.dialog.departName);
            // With no ids, picker type 2 falls back to parentGroupId. Other types use the
            // alternate or the default global group id.
            if (this.dialog.groupId.trim().length() <= 0 && this.dialog.groupId.trim().length() <= 0) {
                if (this.dialog.pickerType == 2) {
                    this.dialog.groupId = this.dialog.parentGroupId;
                } else {
                    this.dialog.groupId = this.dialog.useAltRoot ? GlobalInfo.altRootGroupId : GlobalInfo.defaultGroupId;
                }
            }
            // Paging, the trimmed keyword and the cleared list are set before loadStaffPage so the
            // load starts from the first page.
            this.dialog.loadedCount = 0;
            this.dialog.searchKeyword = this.dialog.searchInput.getText().toString().trim();
            this.dialog.staffList.clear();
            this.dialog.adapter.notifyDataSetChanged();
            this.dialog.loadStaffPage();
        }
    }
}
