package com.jalrolix.voffice.pdfview;

import com.jalrolix.voffice.utils.DialogUtils;

/**
 * A lighter reset that clears progress and closes the text loading dialog. It leaves the saved
 * sign id and mainProgress as they are.
 */
class ReloadStatusRunnable implements Runnable {
	final PdfViewFragment fragment;

	ReloadStatusRunnable(PdfViewFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		DialogUtils.updateProgress(-1, "", fragment.activity);
		this.fragment.dismissTextLoadingDialog();
	}
}
