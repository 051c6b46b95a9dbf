package com.jalrolix.popup;

import com.andexert.expandablelayout.library.m;
import com.jalrolix.voffice.document.detail.SendDataHolder;
import com.jalrolix.voffice.mb.R;

/**
 * Changes the task icon only when the send list is non-empty; an empty section keeps its minus
 * icon.
 */
class TaskExpandListener implements m {
	final ProcessedDetailPopup popup;
	final SendDataHolder detail;

	TaskExpandListener(ProcessedDetailPopup popup, SendDataHolder detail) {
		this.popup = popup;
		this.detail = detail;
	}

	@Override
	public void a(boolean isExpanded) {

		if (detail.getTaskList().size() > 0) {
			if (isExpanded)
				popup.taskIcon.setImageResource(R.drawable.ic_tru_black_06);
			else
				popup.taskIcon.setImageResource(R.drawable.ic_cong_black_03);

		}
	}
}
