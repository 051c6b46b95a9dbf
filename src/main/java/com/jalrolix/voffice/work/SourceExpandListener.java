/*
 * Keeps the source section's header icon in step with its open state on the task detail screen. It
 * reads loadFailed and sourceItems from the activity at each change.
 */
package com.jalrolix.voffice.work;

import com.jalrolix.voffice.mb.R;

/**
 * Shows the collapse icon while the section is open and has rows, the expand icon otherwise;
 * nothing changes while the detail failed to load.
 */
class SourceExpandListener implements com.andexert.expandablelayout.library.OnExpandStateListener {

	final TaskDitailActivity activity;

	SourceExpandListener(TaskDitailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onExpandStateChanged(boolean state) {
		if (!activity.loadFailed){
			// An open section with no source rows shows the expand icon, the same as a closed one.
			if (state && activity.sourceItems.size() > 0)
				activity.sourceStateImage
						.setImageResource(R.drawable.ic_tru_black_06);
			else
				activity.sourceStateImage
						.setImageResource(R.drawable.ic_cong_black_03);
		}
	}

}
