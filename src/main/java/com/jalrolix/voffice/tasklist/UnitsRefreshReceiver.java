/*
 * Broadcast receiver tied to one UnitsAssignedFragment that turns each received broadcast into a
 * reloadMissions call on that fragment; which broadcasts reach it depends on where it is
 * registered.
 */
package com.jalrolix.voffice.tasklist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UnitsRefreshReceiver extends BroadcastReceiver {
    final UnitsAssignedFragment owner;
	
	UnitsRefreshReceiver(UnitsAssignedFragment fragment)
	{
        owner = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) 
	{
        // Any broadcast this receiver is registered for triggers a full mission reload, and the
        // intent contents are not read.
        owner.reloadMissions();
	}

}
