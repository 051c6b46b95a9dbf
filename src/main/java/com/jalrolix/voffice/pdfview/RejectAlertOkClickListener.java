/*
 * Click handler for the OK button of the reject-result alert, holding the fragment and the alert
 * it closes.
 */
package com.jalrolix.voffice.pdfview;

import android.app.Dialog;
import android.view.View;

/**
 * OK of the reject-result alert: closes it.
 */
class RejectAlertOkClickListener implements View.OnClickListener {
	final PdfViewFragment fragment;
	final Dialog dialog;

	RejectAlertOkClickListener(PdfViewFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// A null dialog makes the click a no-op instead of throwing.
		if (dialog != null) {
			this.dialog.dismiss();
		}
	}
}
