/*
 * Key listener that dismisses the dialog it is attached to on the back key. It returns true for
 * every key, so no key event reaches the dialog's default handling.
 */
package com.jalrolix.voffice.more;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyDismissListener implements DialogInterface.OnKeyListener {
	final StatistisDocDetail_Activity activity;

	BackKeyDismissListener(StatistisDocDetail_Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(final DialogInterface dialog, final int keyCode,
			final KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dialog.dismiss();
		}

		return true;
	}

}
