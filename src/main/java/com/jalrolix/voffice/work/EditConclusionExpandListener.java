/*
 * Switches the coordination indicator icon on expand changes. The minus icon is used only when the
 * section is expanded and coordinationUnits is non-empty; otherwise the plus icon is used, so an
 * empty list never looks open.
 */
package com.jalrolix.voffice.work;

import com.jalrolix.voffice.mb.R;

class EditConclusionExpandListener implements com.andexert.expandablelayout.library.OnExpandStateListener {

	final EditConclusionActivity activity;

	EditConclusionExpandListener(EditConclusionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onExpandStateChanged(boolean expaned) {

		if (expaned && activity.coordinationUnits.size() > 0) {
			activity.coordinationState.setImageResource(R.drawable.ic_tru_black_06);
		} else {
			activity.coordinationState.setImageResource(R.drawable.ic_cong_black_03);
		}
	}
}
