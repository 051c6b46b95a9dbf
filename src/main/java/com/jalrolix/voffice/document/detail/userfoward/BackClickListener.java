/*
 * Click handler that routes the top-bar back icon through UserFowardDocActivity.onBackPressed, so
 * whatever back handling the activity has applies here too.
 */
package com.jalrolix.voffice.document.detail.userfoward;

import android.view.View;

/**
 * The top-bar back icon leaves the screen as the back key does.
 */
class BackClickListener implements View.OnClickListener {
	final UserFowardDocActivity activity;

	BackClickListener(UserFowardDocActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.onBackPressed();
	}
}
