/*
 * Toggles the receiver section's icon in ProcessedDetailPopup when that section expands or
 * collapses. It does so only while at least one of the personal, group or group-user lists is
 * non-empty, the same check show() uses to decide whether to expand the section.
 */
package com.jalrolix.popup;

import com.andexert.expandablelayout.library.OnExpandStateListener;
import com.jalrolix.voffice.document.detail.SendDataHolder;
import com.jalrolix.voffice.mb.R;

class ReceiverExpandListener implements OnExpandStateListener {
	final ProcessedDetailPopup popup;
	final SendDataHolder detail;

	ReceiverExpandListener(ProcessedDetailPopup popup, SendDataHolder detail) {
		this.popup = popup;
		this.detail = detail;
	}

	@Override
	public void onExpandStateChanged(boolean isExpanded) {

		if (detail.getGroupList().size() > 0 || detail.getPersonalList().size() > 0
				|| detail.getCvGroupList().size() > 0) {
			if (isExpanded)
				popup.tructiepIcon
						.setImageResource(R.drawable.ic_tru_black_06);
			else
				popup.tructiepIcon
						.setImageResource(R.drawable.ic_cong_black_03);
		}
	}
}
