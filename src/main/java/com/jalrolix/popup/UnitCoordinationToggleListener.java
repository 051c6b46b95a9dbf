/*
 * Swaps the coordination section's state icon when the section expands or collapses. The ic_tru
 * drawable shows only when the section is expanded and its list holds at least one unit; otherwise
 * ic_cong shows.
 */
package com.jalrolix.popup;

import com.andexert.expandablelayout.library.OnExpandStateListener;
import com.jalrolix.voffice.mb.R;

class UnitCoordinationToggleListener implements OnExpandStateListener {

	final EditMissionDialog owner;

	UnitCoordinationToggleListener(EditMissionDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onExpandStateChanged(boolean isExpand) {
		if (isExpand && owner.unitCoordinationList.size() > 0) {
			owner.imgStateUnitCoordination.setImageResource(R.drawable.ic_tru_black_06);
		}else{
			owner.imgStateUnitCoordination.setImageResource(R.drawable.ic_cong_black_03);
		}

	}
}
