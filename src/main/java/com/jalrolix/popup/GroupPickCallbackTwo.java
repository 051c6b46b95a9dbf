/*
 * Applies a group pick to a StaffPickerDialog. A cancelled pick only sets whether the remove icon
 * and its parent show. A confirmed, non-empty pick sets the leaf flag and page limit (20000 or 20)
 * and keeps the select layout hidden. It decides select-all, rebuilds the department names,
 * comma-joined ids and initialType, and applies a fallback group id when the ids join to blank. It
 * then reloads from offset 0, showing alerts through showMessageDelayed and leaving
 * RecipientSelectionHelper open.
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

class GroupPickCallbackTwo implements DataLoadListener {
    final StaffPickerDialog owner;

    GroupPickCallbackTwo(StaffPickerDialog staffPickerDialog) {
        this.owner = staffPickerDialog;
    }

    @Override
    public void onDataLoaded(Staff staff, List groupIds, List groupNames, List staffIds, Boolean cancelled, Boolean leafGroup) {
        if (cancelled.booleanValue()) {
            // The remove icon shows only if a department is already selected, since cancelling
            // changes nothing else.
            if (!AppUtils2.equalsIgnoreCaseText(this.owner.selectedDepartCode, "")) {
                this.owner.departIcon.setImageResource(R.drawable.ic_remove);
                this.owner.departIcon.setVisibility(View.VISIBLE);
                ((View) this.owner.departIcon.getParent()).setVisibility(View.VISIBLE);
            } else {
                this.owner.departIcon.setVisibility(View.GONE);
                ((View) this.owner.departIcon.getParent()).setVisibility(View.GONE);
            }
        } else {
            // An empty pick shows the alert and returns with the selection unchanged.
            if (groupIds.size() <= 0) {
                DialogHelper.showMessageDelayed(this.owner.appContext, this.owner.hostActivity.getResources().getString(R.string.documentsendocgroupsearch_alert_emty));
                return;
            }
            // The select layout is hidden for both leaf and non-leaf groups; only the page limit
            // differs.
            this.owner.leafGroupOnly = leafGroup;
            if (this.owner.leafGroupOnly) {
                this.owner.pageLimit = 20000;
                this.owner.selectLayout.setVisibility(View.GONE);
            } else {
                this.owner.selectLayout.setVisibility(View.GONE);
                this.owner.pageLimit = 20;
            }
            // Select-all is reset, then set only for a leaf group outside mode 2, not
            // singleSelect, with one id equal to loadedPages. Example: ids [6] with loadedPages 6
            // gives true.
            this.owner.selectAllMode = false;
            if (this.owner.leafGroupOnly && this.owner.mode != 2 && !this.owner.singleSelect && groupIds != null && groupIds.size() == 1) {
                if (this.owner.departIds == null || this.owner.departIds.size() != 1 || this.owner.departIds.get(0) != groupIds.get(0)) {
                    this.owner.selectAllMode = false;
                }
                // The first id is cast to Long, so this branch needs Long ids.
                if (((Long) groupIds.get(0)).longValue() == this.owner.loadedPages) {
                    this.owner.selectAllMode = true;
                }
            }
            this.owner.departIcon.setImageResource(R.drawable.ic_remove);
            this.owner.departIcon.setVisibility(View.VISIBLE);
            ((View) this.owner.departIcon.getParent()).setVisibility(View.VISIBLE);
            this.owner.selectedDepartCode = "";
            this.owner.currentGroupId = "";
            this.owner.departIds = new ArrayList<Number>();
            this.owner.departNames = new ArrayList<String>();
            // A null names list becomes empty, so the ids still join with no names.
            if (groupNames == null) {
                groupNames = new ArrayList<String>();
            }
            this.owner.departNames.addAll(groupNames);
            // initialType is "1" only when the single picked id, as text, equals initialGroupId,
            // for example [12] against "12". Otherwise it is "0".
            String typeValue = groupIds.size() == 1 && String.valueOf((Long) groupIds.get(0)).equals(this.owner.initialGroupId) ? "1" : "0";
            this.owner.initialType = typeValue;
            // Join the selected names for display and the ids into a comma-separated list
            int i = 0;
            // Example: ids [5, 7] with names [A, B] give selectedDepartCode "A; B; " and
            // currentGroupId "5,7".
            while (i < groupIds.size()) {
                // Names are read by the same index as ids; an id without a name adds no name.
                if (i < groupNames.size()) {
                    this.owner.selectedDepartCode = this.owner.selectedDepartCode + (String) groupNames.get(i) + "; ";
                }
                this.owner.currentGroupId = this.owner.currentGroupId.length() > 0 ? this.owner.currentGroupId + "," + String.valueOf((Object)groupIds.get(i)) : this.owner.currentGroupId + String.valueOf((Object)groupIds.get(i));
                this.owner.departIds.add(groupIds.get(i));
                ++i;
            }
            // This callback does not close RecipientSelectionHelper.
            this.owner.setDepartText(this.owner.selectedDepartCode);
            // A blank joined id falls back: mode 2 uses initialGroupId, otherwise useGlobalGroup
            // chooses GlobalInfo.folderName over GlobalInfo.serverUrl.
            if (this.owner.currentGroupId.trim().length() <= 0 && this.owner.currentGroupId.trim().length() <= 0) {
                String fallbackGroupId = this.owner.mode == 2 ? this.owner.initialGroupId : (this.owner.useGlobalGroup ? GlobalInfo.folderName : GlobalInfo.serverUrl);
                this.owner.currentGroupId = fallbackGroupId;
            }
            // offset, keyword and list are reset before loadStaffPage, so it runs with the new
            // group and no old rows.
            this.owner.offset = 0;
            this.owner.searchKeyword = this.owner.searchEdit.getText().toString().trim();
            this.owner.staffItems.clear();
            this.owner.adapter.notifyDataSetChanged();
            this.owner.loadStaffPage();
        }
    }
}
