/*
 * Key listener for a dialog that dismisses the stored dialog on the back key. Because onKey
 * returns true for every key, no key reaches the dialog's default handling.
 */
package com.jalrolix.voffice.pdfview;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyDismissListener implements DialogInterface.OnKeyListener {
	final PdfViewFragment fragment;
	final Dialog dialog;

	BackKeyDismissListener(PdfViewFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}
	
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (this.dialog != null) {
				this.dialog.dismiss();
			}
		}
		return true;
	}
}
