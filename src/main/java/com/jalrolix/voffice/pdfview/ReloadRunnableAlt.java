package com.jalrolix.voffice.pdfview;

import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;

/**
 * Performs the same reset as ReloadRunnable: progress is cleared, the text loading dialog closes,
 * and the sign id is cleared. Then mainProgress, when not null, is dismissed with
 * setSuppressCallback(true).
 */
class ReloadRunnableAlt implements Runnable {
	final PdfViewFragment fragment;

	ReloadRunnableAlt(PdfViewFragment fragment) {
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
