/*
 * Applies a group pick to a UserPickerDialog. The leaf flag and page size (20000 for leaf groups,
 * else 20) are set first, so they change even when the pick is cancelled. A confirmed, non-empty
 * pick rebuilds the selected names, comma-joined ids and search scope, closes
 * RecipientSelectionHelper, and falls back to a default group id when the ids join to blank. It
 * then resets the list and reloads through loadStaffPage. Select-all state is never touched here.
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

class GroupPickCallbackFour implements DataLoadListener {
    final UserPickerDialog owner;

    GroupPickCallbackFour(UserPickerDialog userPickerDialog) {
        this.owner = userPickerDialog;
    }

    @Override
    public void onDataLoaded(Staff staff, List groupIds, List groupNames, List staffIds, Boolean cancelled, Boolean leafGroup) {
        // leafGroup and cancelled are unboxed, so both must be non-null.
        this.owner.leafGroupMode = leafGroup;
        if (this.owner.leafGroupMode) {
            this.owner.pageSize = 20000;
            this.owner.selectLayout.setVisibility(View.VISIBLE);
        } else {
            this.owner.selectLayout.setVisibility(View.GONE);
            this.owner.pageSize = 20;
        }
        if (cancelled.booleanValue()) {
            // On cancel, the remove icon and its parent show only if a department name is already
            // set.
            if (!AppUtils2.equalsIgnoreCaseText(this.owner.departName, "")) {
                this.owner.departIcon.setImageResource(R.drawable.ic_remove);
                this.owner.departIcon.setVisibility(View.VISIBLE);
                ((View) this.owner.departIcon.getParent()).setVisibility(View.VISIBLE);
            } else {
                this.owner.departIcon.setVisibility(View.GONE);
                ((View) this.owner.departIcon.getParent()).setVisibility(View.GONE);
            }
        } else {
            // A null or empty id list shows an alert with a close button and keeps the current
            // selection unchanged.
            if (groupIds == null || groupIds.size() <= 0) {
                DialogHelper.showAlertWithAction(this.owner.activity, this.owner.activity.getResources().getString(R.string.documentsendocgroupsearch_alert_emty), this.owner.activity.getResources().getString(R.string.btn_close));
                return;
            }
            this.owner.departIcon.setImageResource(R.drawable.ic_remove);
            this.owner.departIcon.setVisibility(View.VISIBLE);
            ((View) this.owner.departIcon.getParent()).setVisibility(View.VISIBLE);
            this.owner.departName = "";
            this.owner.groupId = "";
            this.owner.selectedGroupIds = new ArrayList<Number>();
            this.owner.selectedGroupNames = new ArrayList<String>();
            // A null names list becomes empty, so the ids still join with no names.
            if (groupNames == null) {
                groupNames = new ArrayList<String>();
            }
            this.owner.selectedGroupNames.addAll(groupNames);
            // Scope is "1" only for a single pick whose id, as text, equals parentGroupId.
            String scopeValue = groupIds.size() == 1 && String.valueOf(groupIds.get(0)).equals(this.owner.parentGroupId) ? "1" : "0";
            this.owner.searchScope = scopeValue;
            // Join the selected names for display and the ids into a comma-separated list
            int i = 0;
            // Example: ids [3, 9] with names [X, Y] give departName "X; Y; " and groupId "3,9".
            while (i < groupIds.size()) {
                // Names are read by the same index as ids; an id without a name adds no name.
                if (i < groupNames.size()) {
                    this.owner.departName = this.owner.departName + (String) groupNames.get(i) + "; ";
                }
                this.owner.groupId = this.owner.groupId.length() > 0 ? this.owner.groupId + "," + String.valueOf((Object)groupIds.get(i)) : this.owner.groupId + String.valueOf((Object)groupIds.get(i));
                this.owner.selectedGroupIds.add(groupIds.get(i));
                ++i;
            }
            this.owner.setDepartName(this.owner.departName);
            // The helper is closed after the names are applied and before the fallback and reload.
            RecipientSelectionHelper.dismissDialog();
            // Fallback when the ids join to blank: pickerType 2 uses parentGroupId, otherwise
            // useAltRoot chooses GlobalInfo.folderName over GlobalInfo.serverUrl.
            if (this.owner.groupId.trim().length() <= 0 && this.owner.groupId.trim().length() <= 0) {
                String fallbackGroupId = this.owner.pickerType == 2 ? this.owner.parentGroupId : (this.owner.useAltRoot ? GlobalInfo.folderName : GlobalInfo.serverUrl);
                this.owner.groupId = fallbackGroupId;
            }
            // Resetting loadedCount, keyword and list before loadStaffPage makes the load run with
            // the new groupId, a zero count and no stale rows.
            this.owner.loadedCount = 0;
            this.owner.searchKeyword = this.owner.searchInput.getText().toString().trim();
            this.owner.staffList.clear();
            this.owner.adapter.notifyDataSetChanged();
            this.owner.loadStaffPage();
        }
    }
}
