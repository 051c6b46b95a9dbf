/*
 * Swaps the indirect-comment section's icon as it expands or collapses, reading static fields that
 * CommentPopup.showComments fills.
 */
package com.jalrolix.popup;

import com.andexert.expandablelayout.library.OnExpandStateListener;
import com.jalrolix.voffice.mb.R;

final class IndirectCommentToggleListener implements OnExpandStateListener {
	@Override
	public void onExpandStateChanged(boolean b) {
		// If the section is expanded but has no indirect comments, it shows the same icon as when
		// collapsed.
		if (b && CommentPopup.indirect_comments.size() > 0) {
			CommentPopup.indirectImage.setImageResource(R.drawable.ic_tru_black_06);
		} else {
			CommentPopup.indirectImage.setImageResource(R.drawable.ic_cong_black_03);
		}
	}
}
