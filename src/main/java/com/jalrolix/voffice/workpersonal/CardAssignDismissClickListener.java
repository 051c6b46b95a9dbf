/*
 * Closes the activity's comment dialog on click; commentDialog must already exist, or the click
 * throws.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

class CardAssignDismissClickListener implements View.OnClickListener {
	final CardAssignActivity activity;

	CardAssignDismissClickListener(CardAssignActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View view) {
		activity.commentDialog.dismiss();
	}
}
