/*
 * Routes the back button's click to the fragment's onBackPressed, so the button and the back key
 * leave the same way.
 */
package com.jalrolix.voffice.more;

import android.view.View;

/**
 * Back button of the drag-sort screen: leaves it like the back key.
 */
class BackClickListener implements View.OnClickListener {
	final DSLVFragment activity;

	BackClickListener(DSLVFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
