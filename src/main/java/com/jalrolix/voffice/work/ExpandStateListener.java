/*
 * Keeps the source-work activity's expand icon in step with an expandable layout: an expanded
 * layout shows ic_tru_black_06 and a collapsed one shows ic_cong_black_03.
 */
package com.jalrolix.voffice.work;

import com.jalrolix.voffice.mb.R;

class ExpandStateListener implements com.andexert.expandablelayout.library.OnExpandStateListener {

	final SourceWorkFromDocumentActivity activity;
	
	ExpandStateListener(SourceWorkFromDocumentActivity activity){
		this.activity = activity;
	}

	@Override
	public void onExpandStateChanged(boolean state) {

		if (state)
			activity.expandIcon.setImageResource(R.drawable.ic_tru_black_06);
		else
			activity.expandIcon.setImageResource(R.drawable.ic_cong_black_03);
	}

}
