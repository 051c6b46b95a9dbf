/*
 * Swaps the attachment popup's state icon as the list expands or collapses; with an empty file
 * list the collapsed icon is shown even when the section is expanded.
 */
package com.jalrolix.popup;

import com.andexert.expandablelayout.library.OnExpandStateListener;
import com.jalrolix.voffice.mb.R;

import java.util.List;

class ExpandIconListener implements OnExpandStateListener {
	final AttachmentPopup popup;
	final List files;

	ExpandIconListener(AttachmentPopup popup, List files) {
		this.popup = popup;
		this.files = files;
	}

	@Override
	public void onExpandStateChanged(boolean isExpanded) {

		if (isExpanded && files.size() > 0) {
			popup.stateIcon.setImageResource(R.drawable.ic_tru_black_06);
		} else
			popup.stateIcon.setImageResource(R.drawable.ic_cong_black_03);
	}
}
