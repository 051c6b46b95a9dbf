/*
 * Closes the fragment's status dialog on click; statusDialog must exist before this listener
 * fires.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

class ViewDialogDismissClickListener implements View.OnClickListener {
	final PersonalTaskFragment owner;

	ViewDialogDismissClickListener(PersonalTaskFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View view) {
		owner.statusDialog.dismiss();
	}
}
