/*
 * Key listener for a dialog in which the back key dismisses the activity's loadingDialog.
 */
package com.jalrolix.voffice.work;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

class EditConclusionKeyListener implements OnKeyListener {

	final EditConclusionActivity activity;

	EditConclusionKeyListener(EditConclusionActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			activity.loadingDialog.dismiss();
		}
		// Returns true for every key, so each key event is consumed here and the dialog's default
		// key handling never runs.
		return true;
	}
}
