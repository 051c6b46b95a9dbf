/*
 * Reads PdfViewFragment's static signText at click time and passes its e-mail and full name to
 * AppUtils2.sendMailBySubjectType.
 */
package com.jalrolix.voffice.pdfview;

import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;

/**
 * Opens a mail app to the e-mail address of the document being signed, with its title as the
 * subject; an empty address does nothing.
 */
class EmailClickListener implements View.OnClickListener {
	final PdfViewFragment fragment;

	EmailClickListener(PdfViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// With no signText set, the click does nothing.
		if (PdfViewFragment.signText != null) {
			AppUtils2.sendMailBySubjectType(fragment.activity, PdfViewFragment.signText.getEmail(),
					PdfViewFragment.signText.getFullName(), 1);
		}
	}
}
