/*
 * Updates the task detail's assigned-from icon when its layout expands or collapses. The expanded
 * image appears only when the layout is expanded and the list has entries; otherwise the collapsed
 * image appears. After a failed load the icon is left as it is.
 */
package com.jalrolix.voffice.work;

import com.jalrolix.voffice.mb.R;

class TaskExpandListener implements com.andexert.expandablelayout.library.OnExpandStateListener {

	final TaskDitailActivity activity;
	
	TaskExpandListener(TaskDitailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onExpandStateChanged(boolean state) {
		
		if (!activity.loadFailed){
			if (state && activity.assignedFromItems.size() > 0)
				activity.assignedFromStateImage
						.setImageResource(R.drawable.ic_tru_black_06);
			else
				activity.assignedFromStateImage
						.setImageResource(R.drawable.ic_cong_black_03);
		}

	}

}
