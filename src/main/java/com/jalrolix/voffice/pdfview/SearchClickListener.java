package com.jalrolix.voffice.pdfview;

import android.view.View;

/**
 * Click handler that passes the comment box text, trimmed, to the fragment's openSignComment.
 */
class SearchClickListener implements View.OnClickListener {
	final PdfViewFragment fragment;

	SearchClickListener(PdfViewFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		this.fragment.openSignComment(fragment.commentInput.getText().toString()
				.trim());
	}
}
