/*
 * Sets the given history section icon from the open state alone: open shows ic_tru_black_06 and
 * closed shows ic_cong_black_03. Unlike the attachment and unit listeners, it does not check for
 * rows or for a failed load.
 */
package com.jalrolix.voffice.work;

import android.widget.ImageView;

import com.jalrolix.voffice.mb.R;

/**
 * Swaps the header icon of a section of the process history dialog as it opens and closes.
 */
class AssignHistoryExpandListener implements com.andexert.expandablelayout.library.OnExpandStateListener {

	final TaskDitailActivity activity;
	final ImageView stateImage;

	AssignHistoryExpandListener(TaskDitailActivity activity, ImageView stateImage){
		this.activity = activity;
		this.stateImage = stateImage;
	}

	@Override
	public void onExpandStateChanged(boolean state) {
		if (state)
			stateImage.setImageResource(R.drawable.ic_tru_black_06);
		else
			stateImage.setImageResource(R.drawable.ic_cong_black_03);
	}

}
