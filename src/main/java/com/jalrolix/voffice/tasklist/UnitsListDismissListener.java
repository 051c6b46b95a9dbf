/*
 * Dismiss listener that resets the fragment's headerVisible flag whenever the dialog it is
 * attached to closes, whichever way it closes.
 */
package com.jalrolix.voffice.tasklist;

import android.content.DialogInterface;

/**
 * Clears headerVisible on dismiss so that the spans can open a popup again.
 */
class UnitsListDismissListener implements android.content.DialogInterface.OnDismissListener {

	UnitsListDismissListener(UnitsAssignedFragment owner)
	{
this.owner = owner;
	}

	private final UnitsAssignedFragment owner;

	public void onDismiss(DialogInterface dialog) {
		owner.headerVisible = false;
	}
}
