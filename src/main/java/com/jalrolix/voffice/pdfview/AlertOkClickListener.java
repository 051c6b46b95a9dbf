/*
 * Closes the alert it was built with. The dialog is fixed at construction, so each alert needs its
 * own listener, and a null dialog makes the click do nothing.
 */
package com.jalrolix.voffice.pdfview;

import android.app.Dialog;
import android.view.View;

/**
 * OK of the sign-result alert: closes it.
 */
class AlertOkClickListener implements View.OnClickListener {
	final PdfViewFragment fragment;
	final Dialog dialog;

	AlertOkClickListener(PdfViewFragment fragment, Dialog dialog) {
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
