package com.jalrolix.voffice.pdfview;

import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;

/**
 * Resets the signing UI state. It clears progress, closes the text loading dialog and clears the
 * saved sign id. If mainProgress exists, it dismisses it and calls setSuppressCallback(true) on
 * it.
 */
class ReloadRunnable implements Runnable {
	final PdfViewFragment fragment;

	ReloadRunnable(PdfViewFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		DialogUtils.updateProgress(-1, "", fragment.activity);
		this.fragment.dismissTextLoadingDialog();
		AppUtils2.clearSignId(fragment.activity);
		
		if (fragment.mainProgress != null) {
			fragment.mainProgress.dismiss();
			fragment.mainProgress.setSuppressCallback(true);
		}
	}
}
