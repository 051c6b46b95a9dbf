/*
 * Applies a group pick to a StaffPickerDialog. The leaf flag and page limit are set first (20000
 * for leaf groups, else 20), so a cancelled pick changes them too, and the select layout is hidden
 * in both cases. A confirmed, non-empty pick rebuilds the department names, comma-joined group ids
 * and initialType, closes RecipientSelectionHelper, and falls back to a default group id if
 * needed. It then clears staffItems and reloads from offset 0.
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

class GroupPickCallbackOne implements DataLoadListener {
    final StaffPickerDialog owner;

    GroupPickCallbackOne(StaffPickerDialog staffPickerDialog) {
        this.owner = staffPickerDialog;
    }

    @Override
    public void onDataLoaded(Staff staff, List groupIds, List groupNames, List staffIds, Boolean cancelled, Boolean leafGroup) {
        this.owner.leafGroupOnly = leafGroup;
        if (this.owner.leafGroupOnly) {
            this.owner.pageLimit = 20000;
            this.owner.selectLayout.setVisibility(View.GONE);
        } else {
            this.owner.selectLayout.setVisibility(View.GONE);
            this.owner.pageLimit = 20;
        }
        if (cancelled.booleanValue()) {
            // Cancelling keeps the earlier selection, so the remove icon shows only if
            // selectedDepartCode is already non-empty.
            if (!AppUtils2.equalsIgnoreCaseText(this.owner.selectedDepartCode, "")) {
                this.owner.departIcon.setImageResource(R.drawable.ic_remove);
                this.owner.departIcon.setVisibility(View.VISIBLE);
                ((View) this.owner.departIcon.getParent()).setVisibility(View.VISIBLE);
            } else {
                this.owner.departIcon.setVisibility(View.GONE);
                ((View) this.owner.departIcon.getParent()).setVisibility(View.GONE);
            }
        } else {
            // A null or empty pick shows an alert with a close button and returns before any state
            // is cleared.
            if (groupIds == null || groupIds.size() <= 0) {
                DialogHelper.showAlertWithAction(this.owner.hostActivity, this.owner.hostActivity.getResources().getString(R.string.documentsendocgroupsearch_alert_emty), this.owner.hostActivity.getResources().getString(R.string.btn_close));
                return;
            }
            this.owner.departIcon.setImageResource(R.drawable.ic_remove);
            this.owner.departIcon.setVisibility(View.VISIBLE);
            ((View) this.owner.departIcon.getParent()).setVisibility(View.VISIBLE);
            // The previous selection is replaced, not merged, with the new pick.
            this.owner.selectedDepartCode = "";
            this.owner.currentGroupId = "";
            this.owner.departIds = new ArrayList<Number>();
            this.owner.departNames = new ArrayList<String>();
            if (groupNames == null) {
                groupNames = new ArrayList<String>();
            }
            this.owner.departNames.addAll(groupNames);
            // Type is "1" only for a single pick that equals initialGroupId, otherwise "0". The
            // id is compared by its string form.
            String typeValue = groupIds.size() == 1 && String.valueOf(groupIds.get(0)).equals(this.owner.initialGroupId) ? "1" : "0";
            this.owner.initialType = typeValue;
            // Join the selected names for display and the ids into a comma-separated list
            int i = 0;
            // Example: ids [5, 7] with names [A, B] give selectedDepartCode "A; B; " and
            // currentGroupId "5,7". A missing name for id 7 would leave only "A; ".
            while (i < groupIds.size()) {
                // Names are read by the same index as ids; an id without a name adds no name.
                if (i < groupNames.size()) {
                    this.owner.selectedDepartCode = this.owner.selectedDepartCode + (String) groupNames.get(i) + "; ";
                }
                this.owner.currentGroupId = this.owner.currentGroupId.length() > 0 ? this.owner.currentGroupId + "," + String.valueOf((Object)groupIds.get(i)) : this.owner.currentGroupId + String.valueOf((Object)groupIds.get(i));
                this.owner.departIds.add(groupIds.get(i));
                ++i;
            }
            this.owner.setDepartText(this.owner.selectedDepartCode);
            // The helper is closed after setDepartText and before the reload.
            RecipientSelectionHelper.dismissDialog();
            // A blank joined id falls back: mode 2 uses initialGroupId, otherwise useGlobalGroup
            // chooses GlobalInfo.folderName over GlobalInfo.serverUrl.
            if (this.owner.currentGroupId.trim().length() <= 0 && this.owner.currentGroupId.trim().length() <= 0) {
                String fallbackGroupId = this.owner.mode == 2 ? this.owner.initialGroupId : (this.owner.useGlobalGroup ? GlobalInfo.folderName : GlobalInfo.serverUrl);
                this.owner.currentGroupId = fallbackGroupId;
            }
            // offset, keyword and list are reset before loadStaffPage so the load starts with the
            // new group, the trimmed search text and an empty adapter.
            this.owner.offset = 0;
            this.owner.searchKeyword = this.owner.searchEdit.getText().toString().trim();
            this.owner.staffItems.clear();
            this.owner.adapter.notifyDataSetChanged();
            this.owner.loadStaffPage();
        }
    }
}
