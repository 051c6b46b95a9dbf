/*
 * Broadcast receiver that restarts the owner fragment's loading for every broadcast it gets,
 * whatever the intent holds.
 */
package com.jalrolix.voffice.work;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {
    final UnitsAssignedFragment owner;

    RefreshReceiver(UnitsAssignedFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.owner.restartLoading();
    }
}
