/*
 * Keeps the impact section's header icon in step with its open state on the task detail screen. It
 * reads loadFailed and impactItems from the activity each time the state changes.
 */
package com.jalrolix.voffice.work;

import com.jalrolix.voffice.mb.R;

/**
 * Shows the collapse icon while the section is open and has rows, the expand icon otherwise;
 * nothing changes while the detail failed to load.
 */
class ImpactExpandListener implements com.andexert.expandablelayout.library.OnExpandStateListener {

	final TaskDitailActivity activity;

	ImpactExpandListener(TaskDitailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onExpandStateChanged(boolean state) {
		if (!activity.loadFailed){
			// Opening the section with zero impact rows falls through to the expand icon, like a
			// closed section.
			if (state && activity.impactItems.size() > 0)
				activity.impactStateImage
						.setImageResource(R.drawable.ic_tru_black_06);
			else
				activity.impactStateImage
						.setImageResource(R.drawable.ic_cong_black_03);
		}
	}

}
