/*
 * Swaps the expand-state icon of the attachment dialog as its list section opens or closes. The
 * expanded icon appears only when the section is expanded and the attachment list given at
 * construction is non-empty; otherwise the collapsed icon is shown.
 */
package com.jalrolix.popup;

import com.andexert.expandablelayout.library.OnExpandStateListener;
import com.jalrolix.voffice.mb.R;

import java.util.ArrayList;

class FileAttachExpandListener implements OnExpandStateListener {
	final FileAttachPopup popup;
	final ArrayList attachments;

	FileAttachExpandListener(FileAttachPopup popup, ArrayList arraylist) {
		this.popup = popup;
		attachments = arraylist;
	}

	@Override
	public void onExpandStateChanged(boolean isExpanded) {
		if (isExpanded && attachments.size() > 0)
			FileAttachPopup.expandIcon.setImageResource(R.drawable.ic_tru_black_06);
		else
			FileAttachPopup.expandIcon.setImageResource(R.drawable.ic_cong_black_03);
	}
}
