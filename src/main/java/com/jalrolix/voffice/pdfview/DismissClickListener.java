package com.jalrolix.voffice.pdfview;

import android.view.View;

/**
 * Click handler that dismisses the fragment's signDialog, read at click time rather than stored.
 */
class DismissClickListener implements View.OnClickListener {
	final PdfViewFragment fragment;

	DismissClickListener(PdfViewFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		this.fragment.signDialog.dismiss();
	}
}
