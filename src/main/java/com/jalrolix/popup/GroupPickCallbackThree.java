/*
 * Applies a group pick to a StaffPickerDialog, working out leaf mode and select-all from several
 * inputs. A cancelled pick only sets whether the remove icon shows. On a confirmed pick, the leaf
 * flag comes from the callback, except that a single pick of the root group reads a stored setting
 * instead. Mode 1, mode 2 and singleSelect then force it off. The flag sets the page limit, after
 * which names and ids are rebuilt, a fallback group id is applied if needed, and the list reloads
 * from offset 0.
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

class GroupPickCallbackThree implements DataLoadListener {
    final StaffPickerDialog owner;

    GroupPickCallbackThree(StaffPickerDialog staffPickerDialog) {
        this.owner = staffPickerDialog;
    }

    @Override
    public void onDataLoaded(Staff staff, List groupIds, List groupNames, List staffIds, Boolean cancelled, Boolean leafGroup) {
        if (cancelled.booleanValue()) {
            // The icon shows only if selectedDepartCode is non-empty, because cancelling changes
            // no selection.
            if (!AppUtils2.equalsIgnoreCaseText(this.owner.selectedDepartCode, "")) {
                this.owner.departIcon.setImageResource(R.drawable.ic_remove);
                this.owner.departIcon.setVisibility(View.VISIBLE);
                ((View) this.owner.departIcon.getParent()).setVisibility(View.VISIBLE);
            } else {
                this.owner.departIcon.setVisibility(View.GONE);
                ((View) this.owner.departIcon.getParent()).setVisibility(View.GONE);
            }
        } else {
            // An empty pick shows the alert through showMessageDelayed and returns before any
            // state changes.
            if (groupIds.size() <= 0) {
                DialogHelper.showMessageDelayed(this.owner.appContext, this.owner.hostActivity.getResources().getString(R.string.documentsendocgroupsearch_alert_emty));
                return;
            }
            // Mode 1 or singleSelect ignore the callback's leaf flag and use false.
            this.owner.leafGroupOnly = this.owner.mode == 1 || this.owner.singleSelect ? false : leafGroup;
            // The root group takes its leaf flag from the stored "isLeafGroup" setting
            if (groupIds.size() == 1 && this.owner.rootGroupId.equals("" + groupIds.get(0))) {
                boolean isLeaf = AppUtils2.loadInt(this.owner.hostActivity, "isLeafGroup", 0) != 0;
                this.owner.leafGroupOnly = isLeaf;
            }
            // Leaf mode and select-all survive only for a leaf group outside modes 1 and 2 and not
            // singleSelect. Every other case turns both off.
            if (!this.owner.leafGroupOnly || this.owner.mode == 1 || this.owner.mode == 2 || this.owner.singleSelect) {
                this.owner.selectAllMode = false;
                this.owner.leafGroupOnly = false;
            } else {
                boolean selectAll;
                // Select-all is true only for a single id equal to loadedPages. The id is cast to
                // Long, so it must be a Long. Example: mode 0, multi-select, leaf, ids [4] and
                // loadedPages 4 gives true.
                if (groupIds != null && groupIds.size() == 1) {
                    if (this.owner.departIds == null || this.owner.departIds.size() != 1 || this.owner.departIds.get(0) != groupIds.get(0)) {
                        this.owner.selectAllMode = false;
                    }
                    selectAll = ((Long) groupIds.get(0)).longValue() == this.owner.loadedPages;
                } else {
                    selectAll = false;
                }
                this.owner.selectAllMode = selectAll;
            }
            // The limit is worked out after the overrides above, so the same example gives 20000,
            // and mode 1 gives 20.
            int limit = this.owner.leafGroupOnly ? 20000 : 20;
            this.owner.pageLimit = limit;
            this.owner.departIcon.setImageResource(R.drawable.ic_remove);
            this.owner.departIcon.setVisibility(View.VISIBLE);
            ((View) this.owner.departIcon.getParent()).setVisibility(View.VISIBLE);
            this.owner.selectedDepartCode = "";
            this.owner.currentGroupId = "";
            this.owner.departIds = new ArrayList<Number>();
            this.owner.departNames = new ArrayList<String>();
            // A null names list becomes empty, so only the ids are joined.
            if (groupNames == null) {
                groupNames = new ArrayList<String>();
            }
            this.owner.departNames.addAll(groupNames);
            // Type is "1" only for a single pick whose id, as text, equals initialGroupId.
            String typeValue = groupIds.size() == 1 && ("" + groupIds.get(0)).equals(this.owner.initialGroupId) ? "1" : "0";
            this.owner.initialType = typeValue;
            // Join the selected names for display and the ids into a comma-separated list
            int i = 0;
            // Example: ids [5, 7] with names [A, B] give selectedDepartCode "A; B; " and
            // currentGroupId "5,7".
            while (i < groupIds.size()) {
                // departNames was just filled from groupNames, so their sizes match and the index
                // read stays in range.
                if (this.owner.departNames.size() > i) {
                    this.owner.selectedDepartCode = this.owner.selectedDepartCode + (String) groupNames.get(i) + "; ";
                }
                this.owner.currentGroupId = this.owner.currentGroupId.length() > 0 ? this.owner.currentGroupId + "," + String.valueOf((Object)groupIds.get(i)) : this.owner.currentGroupId + String.valueOf((Object)groupIds.get(i));
                this.owner.departIds.add(groupIds.get(i));
                ++i;
            }
            this.owner.setDepartText(this.owner.selectedDepartCode);
            // A blank joined id falls back: mode 2 uses initialGroupId, otherwise useGlobalGroup
            // chooses GlobalInfo.folderName over GlobalInfo.serverUrl.
            if (this.owner.currentGroupId.trim().length() <= 0 && this.owner.currentGroupId.trim().length() <= 0) {
                String fallbackGroupId = this.owner.mode == 2 ? this.owner.initialGroupId : (this.owner.useGlobalGroup ? GlobalInfo.folderName : GlobalInfo.serverUrl);
                this.owner.currentGroupId = fallbackGroupId;
            }
            // The reset comes before loadStaffPage, so it loads the new group from offset 0 with
            // the current trimmed search.
            this.owner.offset = 0;
            this.owner.searchKeyword = this.owner.searchEdit.getText().toString().trim();
            this.owner.staffItems.clear();
            this.owner.adapter.notifyDataSetChanged();
            this.owner.loadStaffPage();
        }
    }
}
