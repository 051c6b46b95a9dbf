/*
 * Confirm button handler. It first dismisses the fragment's sign dialog, then sends either the SMS
 * sign request or the reject request, and finally dismisses its own dialog if one was given.
 */
package com.jalrolix.voffice.pdfview;

import android.app.Dialog;
import android.view.View;

import com.jalrolix.voffice.documentsign.detail.DocumentSignDetailItemActivity;
import com.jalrolix.voffice.utils.GlobalInfo;

class ConfirmClickListener implements View.OnClickListener {
	final PdfViewFragment fragment;
	final Dialog dialog;

	ConfirmClickListener(PdfViewFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if (fragment.signDialog != null) {
			fragment.signDialog.dismiss();
		}
		
		// The SMS sign path is taken only when retryCount is 1 and signMode2 is 0; every other
		// combination rejects the document.
		if (GlobalInfo.retryCount == 1
				&& DocumentSignDetailItemActivity.signMode2 == 0) {
			fragment.requestSignTextWithSms();
			
			if (dialog == null) {
				return;
			}
		} else {
			fragment.requestRejectDocument();
			
			if (dialog == null) {
				return;
			}
		}
		
		dialog.dismiss();
	}
}
