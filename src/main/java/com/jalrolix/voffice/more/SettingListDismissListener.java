/*
 * Dismiss listener that holds its activity. Its onDismiss body is empty, so dismissal runs no
 * extra step.
 */
package com.jalrolix.voffice.more;

import android.content.DialogInterface;

class SettingListDismissListener implements DialogInterface.OnDismissListener {
	final SettingListActivity activity;

	SettingListDismissListener(SettingListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}
}
