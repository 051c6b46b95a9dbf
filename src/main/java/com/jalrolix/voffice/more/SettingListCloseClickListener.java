/*
 * Click listener that dismisses the activity's statusDialog. The field is read from the activity
 * at click time, not at construction.
 */
package com.jalrolix.voffice.more;

import android.view.View;

class SettingListCloseClickListener implements View.OnClickListener {
	final SettingListActivity activity;

	SettingListCloseClickListener(SettingListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.statusDialog.dismiss();
	}
}
