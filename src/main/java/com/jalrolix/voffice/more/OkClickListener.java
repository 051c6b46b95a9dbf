/*
 * Passes each OK click straight to the fragment's onSaveRequested. No state is kept here.
 */
package com.jalrolix.voffice.more;

import android.view.View;

/**
 * OK button of the drag-sort screen: saves the current order.
 */
class OkClickListener implements View.OnClickListener {
	final DSLVFragment activity;

	OkClickListener(DSLVFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onSaveRequested();
	}
}
