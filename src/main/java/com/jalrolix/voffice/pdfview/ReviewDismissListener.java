package com.jalrolix.voffice.pdfview;

import android.content.DialogInterface;

/**
 * Dismiss listener that hides the soft keyboard through the fragment whenever its dialog closes.
 */
class ReviewDismissListener implements DialogInterface.OnDismissListener {
	final PdfViewFragment fragment;

	ReviewDismissListener (PdfViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		fragment.hideKeyboard();
	}
}
