/*
 * Clears the fragment's pendingFlag whenever a dialog closes, however it was closed, so the
 * clickable spans respond to taps again.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.DialogInterface;

class DialogDismissStateListener implements DialogInterface.OnDismissListener {
	final PersonalTaskFragment owner;

	DialogDismissStateListener(PersonalTaskFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		owner.pendingFlag = false;
	}
}
