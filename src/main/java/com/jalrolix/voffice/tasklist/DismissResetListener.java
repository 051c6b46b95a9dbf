/*
 * When the unit dialog is dismissed, clears headerVisible so that tapping the ExpandSpan link can
 * open the unit popup again.
 */
package com.jalrolix.voffice.tasklist;

import android.content.DialogInterface;

class DismissResetListener implements DialogInterface.OnDismissListener {
	DismissResetListener(UnitsAssignedFragment owner)
	{
this.owner = owner;
	}

	final UnitsAssignedFragment owner;

	public void onDismiss(DialogInterface dialog) {
				owner.headerVisible = false;
	}
}
