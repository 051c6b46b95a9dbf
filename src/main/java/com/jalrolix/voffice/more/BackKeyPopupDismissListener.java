/*
 * On the back key it dismisses the activity's loadingDialog, not the dialog that received the
 * event. Returning true consumes every key, including the ones it ignores.
 */
package com.jalrolix.voffice.more;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyPopupDismissListener implements DialogInterface.OnKeyListener {


	final StatistisDocDetail_Activity activity;

	BackKeyPopupDismissListener(StatistisDocDetail_Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(final DialogInterface dialog, final int keyCode,
			final KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			this.activity.loadingDialog.dismiss();
		}

		return true;
	}

}
