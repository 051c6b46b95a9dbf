package com.jalrolix.voffice.work;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionItem;
import com.jalrolix.voffice.common.OptionPopup;

import java.util.List;

/**
 * Applies a department pick by scanning the activity's orgGroups, where each group's first entry
 * describes the department. For the matching group it sets the static departId, shows its name,
 * chooses an assigner, then opens the assigner popup.
 */
class OrgSelectListener implements ItemActionListener {
    final CreateConclusionActivity activity;

    OrgSelectListener(CreateConclusionActivity createConclusionActivity) {
        this.activity = createConclusionActivity;
    }

    @Override
    public void onItemAction(OptionPopup optionsPopup, int position, int snapPosition) {
        OptionItem item = this.activity.departPopup.getItem(position);
        for (int i = 0; i < this.activity.orgGroups.size(); i++) {
            int j = 0;
            boolean check = false;
            // Marks the group as containing the current assigner when any member's trimmed status
            // equals assignerUserId.
            while (j < ((List) this.activity.orgGroups.get(i)).size()) {
                if (((AssignTaskInfo) ((List) this.activity.orgGroups.get(i)).get(j)).getStatus().trim().equals(this.activity.assignerUserId)) {
                    check = true;
                    break;
                }
                j++;
            }
            // Entry 0 carries the department: code is its id, name its label, while status and
            // date give the default assigner; an empty group throws here.
            AssignTaskInfo department = (AssignTaskInfo) ((List) this.activity.orgGroups.get(i)).get(0);
            String departId = department.getCode().trim();
            String departName = department.getName();
            if (String.valueOf(item.getId()).equals(departId)) {
                CreateConclusionActivity.departId = departId;
                this.activity.departText.setText(departName);
                // Falls back to the department's default assigner unless the current assigner
                // belongs to this group and has a non-empty name.
                if (!check || this.activity.assignerName.length() <= 0) {
                    this.activity.assignerText.setText(department.getDate());
                    CreateConclusionActivity.assignerId = department.getStatus();
                } else {
                    this.activity.assignerText.setText(this.activity.assignerName);
                    CreateConclusionActivity.assignerId = this.activity.assignerUserId;
                }
                this.activity.showAssignerPopup();
            }
        }
        // Like the assigner pick, every department pick empties the perform list and refreshes its
        // adapter, matched or not.
        this.activity.performUnits.clear();
        this.activity.performAdapter.notifyDataSetChanged();
    }
}
