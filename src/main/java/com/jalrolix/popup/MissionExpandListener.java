/*
 * Toggles the mission section's icon in ProcessedDetailPopup on expand and collapse. With no
 * missions it does nothing, which leaves the icon that show() set for an empty section.
 */
package com.jalrolix.popup;

import com.andexert.expandablelayout.library.OnExpandStateListener;
import com.jalrolix.voffice.document.detail.SendDataHolder;
import com.jalrolix.voffice.mb.R;

class MissionExpandListener implements OnExpandStateListener {
	final ProcessedDetailPopup popup;
	final SendDataHolder detail;

	MissionExpandListener(ProcessedDetailPopup popup, SendDataHolder detail) {
		this.popup = popup;
		this.detail = detail;
	}

	@Override
	public void onExpandStateChanged(boolean isExpanded) {

		if (detail.getMissionList().size() > 0) {
			if (isExpanded)
				popup.giantiepIcon
						.setImageResource(R.drawable.ic_tru_black_06);
			else
				popup.giantiepIcon
						.setImageResource(R.drawable.ic_cong_black_03);

		}
	}
}
