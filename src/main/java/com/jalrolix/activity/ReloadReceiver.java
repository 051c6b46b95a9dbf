/*
 * Reacts to every broadcast by calling VOfficeActivity.dispatchHide(0, "tab_sign"), without
 * checking the intent's action or extras.
 */
package com.jalrolix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Handles "broadCastReload", sent when a sign detail changes: the sign counters of the main screen
 * are requested again.
 */
class ReloadReceiver extends BroadcastReceiver {
	final VOfficeActivity activity;

	ReloadReceiver(VOfficeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.dispatchHide(0, "tab_sign");
	}
}
