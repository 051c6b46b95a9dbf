/*
 * Swaps the shared attachment popup's static state icon on expand and collapse; an empty file list
 * always gets the collapsed icon, whatever the expand state.
 */
package com.jalrolix.popup;

import com.andexert.expandablelayout.library.OnExpandStateListener;
import com.jalrolix.voffice.mb.R;

import java.util.List;

class SharedExpandIconListener implements OnExpandStateListener {
	final SharedAttachmentPopup popup;
	final List files;

	SharedExpandIconListener(SharedAttachmentPopup popup, List files) {
		this.popup = popup;
		this.files = files;
	}

	@Override
	public void onExpandStateChanged(boolean isExpanded) {

		if (isExpanded && files.size() > 0) {
			SharedAttachmentPopup.stateIcon.setImageResource(R.drawable.ic_tru_black_06);
		} else
			SharedAttachmentPopup.stateIcon.setImageResource(R.drawable.ic_cong_black_03);
	}
}
