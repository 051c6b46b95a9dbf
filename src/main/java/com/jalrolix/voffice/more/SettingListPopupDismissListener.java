/*
 * Dismiss listener for a settings popup. Its onDismiss body is empty, so closing the popup
 * triggers nothing further.
 */
package com.jalrolix.voffice.more;

import android.content.DialogInterface;

class SettingListPopupDismissListener implements DialogInterface.OnDismissListener {
	final SettingListActivity activity;

	SettingListPopupDismissListener(SettingListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}
}
