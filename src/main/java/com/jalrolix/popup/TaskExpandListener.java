/*
 * Toggles the task section's icon in ProcessedDetailPopup on expand and collapse; with an empty
 * task list it does nothing, so the icon show() set for the empty section stays.
 */
package com.jalrolix.popup;

import com.andexert.expandablelayout.library.OnExpandStateListener;
import com.jalrolix.voffice.document.detail.SendDataHolder;
import com.jalrolix.voffice.mb.R;

class TaskExpandListener implements OnExpandStateListener {
	final ProcessedDetailPopup popup;
	final SendDataHolder detail;

	TaskExpandListener(ProcessedDetailPopup popup, SendDataHolder detail) {
		this.popup = popup;
		this.detail = detail;
	}

	@Override
	public void onExpandStateChanged(boolean isExpanded) {

		if (detail.getTaskList().size() > 0) {
			if (isExpanded)
				popup.taskIcon.setImageResource(R.drawable.ic_tru_black_06);
			else
				popup.taskIcon.setImageResource(R.drawable.ic_cong_black_03);

		}
	}
}
