/*
 * Swaps the perform section's state icon on expand or collapse. It shows the ic_tru drawable only
 * when the section is expanded and the perform list is non-empty, and ic_cong in every other case.
 */
package com.jalrolix.popup;

import com.andexert.expandablelayout.library.OnExpandStateListener;
import com.jalrolix.voffice.mb.R;

class UnitPerformToggleListener implements OnExpandStateListener {

	final EditMissionDialog owner;

	UnitPerformToggleListener(EditMissionDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onExpandStateChanged(boolean isExpand) {
		if (isExpand && owner.unitPerformList.size() > 0) {
			owner.imgStateUnitPerform.setImageResource(R.drawable.ic_tru_black_06);
		}else{
			owner.imgStateUnitPerform.setImageResource(R.drawable.ic_cong_black_03);
		}

	}
}
