/*
 * Swaps the direct-comment section's icon as it expands or collapses, using static state that
 * CommentPopup.showComments sets.
 */
package com.jalrolix.popup;

import com.andexert.expandablelayout.library.OnExpandStateListener;
import com.jalrolix.voffice.mb.R;

final class DirectCommentToggleListener implements OnExpandStateListener {
	@Override
	public void onExpandStateChanged(boolean b) {
		// If the section is expanded but its list is empty, it keeps the collapsed icon.
		if (b && CommentPopup.direct_comments.size() > 0) {
			CommentPopup.directImage.setImageResource(R.drawable.ic_tru_black_06);
		} else {
			CommentPopup.directImage.setImageResource(R.drawable.ic_cong_black_03);
		}
	}
}
