/*
 * Applies a field type chosen in the popup. It scans fieldList for a ConclusionType whose trimmed
 * code equals the chosen item's id, then stores that code in fieldId and shows its trimmed name.
 */
package com.jalrolix.voffice.work;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionItem;
import com.jalrolix.voffice.common.OptionPopup;

class EditConclusionTypeListener implements ItemActionListener {

	final EditConclusionActivity activity;

	EditConclusionTypeListener(EditConclusionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemAction(OptionPopup dialog, int which, int action) {

		OptionItem item = activity.fieldMenu.getItem(which);
		// The loop does not stop at a match, so if codes repeat, the last match wins. With no
		// match, fieldId and the view keep their previous values.
		for (int i = 0; i < activity.fieldList.size(); i++) {
			ConclusionType fieldInfo = (ConclusionType) activity.fieldList.get(i);
			String fieldCode = fieldInfo.getCode().trim();
			String fieldName = fieldInfo.getName().trim();
			if (String.valueOf(item.getId()).equals(fieldCode)) {
				activity.fieldId = fieldCode;
				activity.taskFieldView.setText(fieldName);
			}
		}
	}
}
