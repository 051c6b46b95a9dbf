/*
 * Applies a choice made in the type dialog. The position is stored in typePos, statusPos is reset
 * to 1, both lists are emptied and tasks reload for the new type. Which status option set gets
 * loaded depends on hasTypeOptions.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;
import android.widget.AdapterView;

class SortItemClickListener implements AdapterView.OnItemClickListener {
	final PersonalTaskFragment owner;

	SortItemClickListener(PersonalTaskFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		owner.typeAdapter.setSelectedPosition(position);
		owner.typeAdapter.notifyDataSetChanged();
		owner.typePos = position;
		owner.statusPos = 1;
		owner.typeDialog.dismiss();
		// Lists are emptied before notifyDataSetChanged, so the old rows disappear while the new
		// load runs.
		if (owner.taskList != null) {
			owner.taskList.clear();
		}
		if (owner.searchResults != null) {
			owner.searchResults.clear();
		}
		if (position == 0 || position == 3 || position == 4) {
			owner.taskAdapter.setExpanded(true);
		} else {
			owner.taskAdapter.setExpanded(false);
		}
		owner.taskAdapter.notifyDataSetChanged();
		owner.updateTypeLabel();
		if (owner.hasTypeOptions) {
			// Example: position 2 loads option set 4 when hasTypeOptions is true, and set 2 when
			// it is false.
			if (position == 0 || position == 1 || position == 4) {
				owner.loadStatusOptions(1);
			} else if (position == 3) {
				owner.loadStatusOptions(2);
			} else {
				owner.loadStatusOptions(4);
			}
		} else if (position == 0) {
			owner.loadStatusOptions(1);
		} else if (position == 2) {
			owner.loadStatusOptions(2);
		} else {
			owner.loadStatusOptions(4);
		}
		owner.loadingLayout.setVisibility(View.GONE);
		owner.progressBar.setVisibility(View.VISIBLE);
		owner.emptyView.setVisibility(View.GONE);
		owner.reloadTasks();
		if (position == 0 && owner.hasTypeOptions) {
			owner.personView.setVisibility(View.VISIBLE);
		} else {
			owner.personView.setVisibility(View.GONE);
		}
		// Called last, so the layout takes into account the personView visibility just set.
		owner.updateLayoutForOrientation();
	}
}
