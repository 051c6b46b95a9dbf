/*
 * Applies the result of a group pick to a UserPickerDialog. A cancelled pick only decides whether
 * the remove icon and its parent show, depending on whether a department name is already set. A
 * confirmed, non-empty pick rebuilds the selection: names, comma-joined ids, search scope, page
 * size and select-all flag. If the joined ids are blank it falls back to a default group id, then
 * clears the staff list and calls loadStaffPage. Unlike GroupPickCallbackFour, it alerts through
 * showMessageDelayed and leaves RecipientSelectionHelper open.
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

class GroupPickCallbackFive implements DataLoadListener {
    final UserPickerDialog owner;

    GroupPickCallbackFive(UserPickerDialog userPickerDialog) {
        this.owner = userPickerDialog;
    }

    @Override
    public void onDataLoaded(Staff staff, List groupIds, List groupNames, List staffIds, Boolean cancelled, Boolean leafGroup) {
        if (cancelled.booleanValue()) {
            // Cancelling changes no selection state, so the remove icon stays up only when an
            // earlier pick left a department name.
            if (!AppUtils2.equalsIgnoreCaseText(this.owner.departName, "")) {
                this.owner.departIcon.setImageResource(R.drawable.ic_remove);
                this.owner.departIcon.setVisibility(View.VISIBLE);
                ((View) this.owner.departIcon.getParent()).setVisibility(View.VISIBLE);
            } else {
                this.owner.departIcon.setVisibility(View.GONE);
                ((View) this.owner.departIcon.getParent()).setVisibility(View.GONE);
            }
        } else {
            // A null or empty id list shows the empty-selection alert.
            if (groupIds == null || groupIds.size() <= 0) {
                DialogHelper.showMessageDelayed(this.owner.context, this.owner.activity.getResources().getString(R.string.documentsendocgroupsearch_alert_emty));
                return;
            }
            // Leaf groups load up to 20000 staff per page and show the select layout; other groups
            // page by 20 and hide it.
            this.owner.leafGroupMode = leafGroup;
            if (this.owner.leafGroupMode) {
                this.owner.pageSize = 20000;
                this.owner.selectLayout.setVisibility(View.VISIBLE);
            } else {
                this.owner.selectLayout.setVisibility(View.GONE);
                this.owner.pageSize = 20;
            }
            // Select-all is reset and turned on only for a leaf group, pickerType other than 2,
            // not multiSelect, and exactly one picked id. Example: ids [8] with pageNumber 8 gives
            // true, and ids [8, 9] stays false.
            this.owner.selectAllMode = false;
            if (this.owner.leafGroupMode && this.owner.pickerType != 2 && !this.owner.multiSelect && groupIds != null && groupIds.size() == 1) {
                if (this.owner.selectedGroupIds == null || this.owner.selectedGroupIds.size() != 1 || this.owner.selectedGroupIds.get(0) != groupIds.get(0)) {
                    this.owner.selectAllMode = false;
                }
                // The first id is cast to Long, so this branch needs Long ids.
                if (((Long) groupIds.get(0)).longValue() == this.owner.pageNumber) {
                    this.owner.selectAllMode = true;
                }
            }
            this.owner.departIcon.setImageResource(R.drawable.ic_remove);
            this.owner.departIcon.setVisibility(View.VISIBLE);
            ((View) this.owner.departIcon.getParent()).setVisibility(View.VISIBLE);
            // The previous selection is discarded before the new pick is copied in, so nothing
            // from an earlier pick carries over.
            this.owner.departName = "";
            this.owner.groupId = "";
            this.owner.selectedGroupIds = new ArrayList<Number>();
            this.owner.selectedGroupNames = new ArrayList<String>();
            // A null names list is treated as empty, so the ids are still joined but no names are
            // added.
            if (groupNames == null) {
                groupNames = new ArrayList<String>();
            }
            this.owner.selectedGroupNames.addAll(groupNames);
            // Scope is "1" only for a single pick whose id, as text, equals parentGroupId.
            String scopeValue = groupIds.size() == 1 && String.valueOf(groupIds.get(0)).equals(this.owner.parentGroupId) ? "1" : "0";
            this.owner.searchScope = scopeValue;
            // Join the selected names for display and the ids into a comma-separated list
            int i = 0;
            // Example: ids [5, 7] with names [A, B] give departName "A; B; " and groupId "5,7".
            // With names [A] only, departName is "A; ".
            while (i < groupIds.size()) {
                // Names are read by the same index as ids; an id without a name adds no name.
                if (i < groupNames.size()) {
                    this.owner.departName = this.owner.departName + (String) groupNames.get(i) + "; ";
                }
                this.owner.groupId = this.owner.groupId.length() > 0 ? this.owner.groupId + "," + String.valueOf((Object)groupIds.get(i)) : this.owner.groupId + String.valueOf((Object)groupIds.get(i));
                this.owner.selectedGroupIds.add(groupIds.get(i));
                ++i;
            }
            // This callback does not close RecipientSelectionHelper.
            this.owner.setDepartName(this.owner.departName);
            // A blank joined id falls back: pickerType 2 uses parentGroupId, otherwise useAltRoot
            // chooses GlobalInfo.folderName over GlobalInfo.serverUrl.
            if (this.owner.groupId.trim().length() <= 0 && this.owner.groupId.trim().length() <= 0) {
                String fallbackGroupId = this.owner.pickerType == 2 ? this.owner.parentGroupId : (this.owner.useAltRoot ? GlobalInfo.folderName : GlobalInfo.serverUrl);
                this.owner.groupId = fallbackGroupId;
            }
            // The count, keyword and list are reset before loadStaffPage runs, so the call sees
            // the new group id, a zero count, the trimmed search text and an empty adapter.
            this.owner.loadedCount = 0;
            this.owner.searchKeyword = this.owner.searchInput.getText().toString().trim();
            this.owner.staffList.clear();
            this.owner.adapter.notifyDataSetChanged();
            this.owner.loadStaffPage();
        }
    }
}
