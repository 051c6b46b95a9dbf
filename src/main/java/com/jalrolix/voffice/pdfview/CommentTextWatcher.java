/*
 * Watches the sign comment box. On each change it updates the remaining-character counter, saves
 * the draft through AppUtils2, and toggles the save button.
 */
package com.jalrolix.voffice.pdfview;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;

class CommentTextWatcher implements TextWatcher {
	final PdfViewFragment fragment;

	CommentTextWatcher(PdfViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The counter counts down from 2000. For example, 1950 characters shows "(50)", and
		// nothing here stops the count from going negative.
		int remaining = 2000 - s.length();
		this.fragment.lengthCounter.setText("(" + remaining + ")");
		// The draft key is a folder prefix plus the sign text's department plus "COMMENT".
		// fileSubDir is used when it is set, and attachmentSubDir when it is null or empty.
		if(GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
			AppUtils2.saveString(this.fragment.activity, GlobalInfo.fileSubDir + PdfViewFragment.signText.getDepartment()
					+ "COMMENT", s.toString());
		} else {
			AppUtils2.saveString(this.fragment.activity, GlobalInfo.attachmentSubDir + PdfViewFragment.signText.getDepartment()
					+ "COMMENT", s.toString());
		}
		// shown only when the text is non-empty and differs from the template
		if (!this.fragment.templateComment.equals(s.toString().trim())
			&& s.toString().length() > 0) {
			this.fragment.saveCommentButton.setVisibility(View.VISIBLE);
		} else {
			this.fragment.saveCommentButton.setVisibility(View.GONE);
		}
	}
}
