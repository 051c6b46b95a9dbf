/*
 * Dismisses the About dialog on the back key and returns true for every key, so the dialog
 * consumes all key events itself.
 */
package com.jalrolix.popup;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class AboutKeyListener implements DialogInterface.OnKeyListener {
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AboutPopup.dismissDialog();

		}
		return true;
	}
}
