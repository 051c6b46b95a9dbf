/*
 * Keeps the followed-documents arrow in step with its expandable layout. The layout calls this
 * each time its state flips, and no other state is kept.
 */
package com.jalrolix.voffice.more;

import com.jalrolix.voffice.mb.R;

/**
 * Swaps the followed-documents arrow to match the layout state: the minus icon when expanded and
 * the plus icon when collapsed.
 */
class FolowDocExpandListener implements com.andexert.expandablelayout.library.OnExpandStateListener {
	final StatistisDocDetail_Activity activity;

	FolowDocExpandListener(StatistisDocDetail_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onExpandStateChanged(boolean expanded) {
		if (expanded)
			activity.folowDocArrow.setImageResource(R.drawable.ic_tru_black_06);
		else
			activity.folowDocArrow.setImageResource(R.drawable.ic_cong_black_03);
	}
}
