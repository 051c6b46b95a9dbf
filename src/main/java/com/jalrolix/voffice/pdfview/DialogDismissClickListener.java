package com.jalrolix.voffice.pdfview;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler that closes the dialog passed in at construction; a null dialog makes the click do
 * nothing.
 */
class DialogDismissClickListener implements View.OnClickListener {
	final PdfViewFragment fragment;
	final Dialog dialog;

	DialogDismissClickListener(PdfViewFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null) {
			this.dialog.dismiss();
		}
	}
}
