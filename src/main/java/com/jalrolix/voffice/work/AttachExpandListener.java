/*
 * Keeps the attachment header icon in step with the section, reading loadFailed, attachItems and
 * attachStateImage from the detail activity on each change.
 */
package com.jalrolix.voffice.work;

import com.jalrolix.voffice.mb.R;

/**
 * Shows the collapse icon while the section is open and has rows, the expand icon otherwise;
 * nothing changes while the detail failed to load.
 */
class AttachExpandListener implements com.andexert.expandablelayout.library.OnExpandStateListener {

	final TaskDitailActivity activity;

	AttachExpandListener(TaskDitailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onExpandStateChanged(boolean state) {
		if (!activity.loadFailed){
			// An open section with no attachments still shows the expand icon.
			if (state && activity.attachItems.size() > 0)
				activity.attachStateImage
						.setImageResource(R.drawable.ic_tru_black_06);
			else
				activity.attachStateImage
						.setImageResource(R.drawable.ic_cong_black_03);
		}
	}

}
