/*
 * Broadcast receiver that asks the owner for more missions on every broadcast it receives; the
 * intent's contents are not read.
 */
package com.jalrolix.voffice.tasklist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {
RefreshReceiver(AssignedTaskFragment owner)
{
	this.owner = owner;
}

final AssignedTaskFragment owner;

	@Override
	public void onReceive(final Context context, final Intent intent) {
		owner.loadMoreMissions();
	}
};
