/*
 * On any broadcast it receives, resets the fragment's list and reloads it through resetAndReload,
 * ignoring what the intent carries.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DataChangeReceiver extends BroadcastReceiver {
	final PersonalTaskFragment owner;

	DataChangeReceiver(PersonalTaskFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		owner.resetAndReload();
	}
}
