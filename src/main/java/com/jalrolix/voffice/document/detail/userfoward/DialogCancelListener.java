/*
 * Cancel listener for UserFowardDocActivity's loading dialog; it holds the activity and reacts to
 * nothing.
 */
package com.jalrolix.voffice.document.detail.userfoward;

import android.content.DialogInterface;

/**
 * Cancel listener of the loading dialog; it does nothing, so cancelling leaves the screen's
 * state untouched (the dialog is not cancelable; the back key closes it through
 * UserFowardKeyListener).
 */
class DialogCancelListener implements DialogInterface.OnCancelListener {
	final UserFowardDocActivity activity;

	DialogCancelListener(UserFowardDocActivity activity) {
		this.activity = activity;
	}

	/**
	 * The empty body means a cancel only closes the dialog and changes nothing else.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
