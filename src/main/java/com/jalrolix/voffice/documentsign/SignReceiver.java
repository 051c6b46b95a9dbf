/*
 * Resets the fragment's load counter and requests both counts again on each broadcast it receives,
 * then sets refreshPending on the fragment.
 */
package com.jalrolix.voffice.documentsign;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast to update count sign
 */
class SignReceiver extends BroadcastReceiver {
    final ElectronicSignFragment owner;

    SignReceiver(ElectronicSignFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.loadCount = 0;
        owner.requestCount(0, 1740000);
        owner.requestCount(1, 1740001);
        owner.refreshPending = true;
    }
}
