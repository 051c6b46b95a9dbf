/*
 * Reject button handler that checks preconditions before asking for confirmation. In review mode
 * (retryCount 1 and signMode2 0), it refuses while PdfViewFragment.isSigning is set. In both
 * modes, it needs a comment unless a comment file is attached. When the checks pass,
 * showLogoutPopup asks for confirmation with the review-reject or sign-reject text.
 */
package com.jalrolix.voffice.pdfview;

import android.view.View;

import com.jalrolix.voffice.documentsign.detail.DocumentSignDetailItemActivity;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.GlobalInfo;

class RejectConfirmClickListener implements View.OnClickListener {
	final PdfViewFragment fragment;

	RejectConfirmClickListener(PdfViewFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if (GlobalInfo.retryCount == 1
				&& DocumentSignDetailItemActivity.signMode2 == 0) {
			if (PdfViewFragment.isSigning) {
				fragment.showMessage(fragment.activity.getResources().getString(R.string.documetSign_reviewdoing));
				
				return;
			} else {
				String processNoteStr = fragment.commentInput.getText().toString().trim();
				// The text was trimmed, so a comment of only spaces counts as empty and is refused
				// unless attachCommentFile is set.
				if (!DocumentSignDetailItemActivity.attachCommentFile && (processNoteStr == null || processNoteStr.length() <= 0)) {
					fragment.showMessage(fragment.activity.getResources().getString(R.string.documetSign_itemdetail_alert_emtynotenotreview));
					
					return;
				}
			}			

			fragment.showLogoutPopup(fragment.activity, fragment.getString(R.string.documentSign_alert_confirmrejectreview));
		} else {
			String processNoteStr = fragment.commentInput.getText().toString().trim();
			// This check repeats the review-mode rule but uses the sign-specific message; there is
			// no isSigning check on this path.
			if (!DocumentSignDetailItemActivity.attachCommentFile && (processNoteStr == null || processNoteStr.length() <= 0)) {
				fragment.showMessage(fragment.activity.getResources().getString(R.string.documetSign_itemdetail_alert_emtynotenotsign));
				
				return;
			}

			fragment.showLogoutPopup(fragment.activity, fragment.getString(R.string.documentSign_alert_confirmrejectsign));
		}
	}
}
