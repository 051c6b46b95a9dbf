/*
 * Closes the fragment's type dialog on click; typeDialog must have been created before this
 * listener fires.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

class SortDialogDismissClickListener implements View.OnClickListener {
	final PersonalTaskFragment owner;

	SortDialogDismissClickListener(PersonalTaskFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View view) {
		owner.typeDialog.dismiss();
	}
}
