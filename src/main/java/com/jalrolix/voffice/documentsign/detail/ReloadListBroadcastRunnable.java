/*
 * Delayed task that sends an implicit "Reload_List_Sign" broadcast through the receiver's
 * activity, so receivers registered for that action are notified.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.content.Intent;

class ReloadListBroadcastRunnable implements Runnable {
    final RejectReloadReceiver receiver;

    ReloadListBroadcastRunnable(RejectReloadReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        Intent reloadIntent = new Intent("Reload_List_Sign");
        receiver.activity.sendBroadcast(reloadIntent);
    }
}
