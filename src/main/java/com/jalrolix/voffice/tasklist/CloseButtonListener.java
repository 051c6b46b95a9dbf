/*
 * Click handler that closes the owning fragment's status dialog when the view it is attached to is
 * tapped.
 */
package com.jalrolix.voffice.tasklist;

import android.view.View;

class CloseButtonListener implements View.OnClickListener {
	CloseButtonListener(UnitsAssignedFragment owner) {
		this.owner = owner;
	}

	final UnitsAssignedFragment owner;

	public void onClick(View v) {
		owner.statusDialog.dismiss();
	}
}
