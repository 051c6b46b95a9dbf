package com.jalrolix.voffice.pdfview;

import android.view.View;

/**
 * Click handler that forwards to openCommentTemplate on the fragment's activity, so the activity
 * starts the template screen.
 */
class OpenTemplateClickListener implements View.OnClickListener {
	final PdfViewFragment fragment;

	OpenTemplateClickListener (PdfViewFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.activity.openCommentTemplate();
	}
}
