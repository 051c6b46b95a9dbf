/*
 * Applies a department chosen in the popup. It finds each org group whose first entry's trimmed
 * code equals the chosen item's id, shows that group's name and picks an assigner, then opens the
 * assigner menu. The perform list is cleared after every choice, even when no group matched.
 */
package com.jalrolix.voffice.work;

import java.util.List;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionItem;
import com.jalrolix.voffice.common.OptionPopup;

class EditConclusionSpinnerListener implements ItemActionListener {

	final EditConclusionActivity activity;

	EditConclusionSpinnerListener(EditConclusionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemAction(OptionPopup dialog, int which, int action) {

		OptionItem item = activity.departMenu.getItem(which);

		for (int i = 0; i < activity.orgGroups.size(); i++) {

			// Marks whether the current user is in this group, found as an entry whose trimmed
			// status equals userId.
			boolean existItem = false;
			for (int j = 0; j < ((List) activity.orgGroups.get(i)).size(); j++) {
				AssignTaskInfo assignTaskInfo = (AssignTaskInfo) ((List) activity.orgGroups.get(i)).get(j);
				if (assignTaskInfo.getStatus().trim().equals(activity.userId)) {
					existItem = true;
					break;
				}
			}

			// The first entry of each group supplies its code, its name and the fallback assigner,
			// so every group needs at least one entry or get(0) throws.
			AssignTaskInfo assignTaskInfo = (AssignTaskInfo) ((List) activity.orgGroups.get(i))
					.get(0);
			String departCode = assignTaskInfo.getCode().trim();
			String departName = assignTaskInfo.getName();

			// Compares as text: the item id goes through String.valueOf and is matched against the
			// trimmed code, so an id of 15 matches the code " 15 ".
			if (String.valueOf(item.getId()).equals(departCode)) {
				EditConclusionActivity.departId = departCode;
				activity.departView.setText(departName);
				// The current user becomes the assigner only if they are in the group and fullName
				// is not empty. Otherwise the first entry's date field is shown as the name and
				// its status is used as the assigner id.
				if (existItem && activity.fullName.length() > 0) {
					activity.assignerView.setText(activity.fullName);
					EditConclusionActivity.assignerId = activity.userId;
				} else {
					activity.assignerView.setText(assignTaskInfo.getDate());
					EditConclusionActivity.assignerId = assignTaskInfo.getStatus();
				}
				activity.showAssignerMenu();
			}
		}

		activity.performUnits.clear();
		activity.performAdapter.notifyDataSetChanged();
	}
}
