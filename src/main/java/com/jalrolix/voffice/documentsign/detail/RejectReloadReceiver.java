/*
 * On any broadcast it hides the activity's loading dialog, resets the activity's state, and one
 * second later sends a "Reload_List_Sign" broadcast through ReloadListBroadcastRunnable.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

class RejectReloadReceiver extends BroadcastReceiver {
    final DocumentRejectDetailActivity activity;

    RejectReloadReceiver(DocumentRejectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.hideLoading();

        // resetState clears the per-file and per-signer lists and requests the detail again.
        activity.resetState();
        // The Handler is bound to the looper of the thread running onReceive, so the delayed
        // broadcast is sent from that same thread after 1000 ms.
        new Handler().postDelayed(new ReloadListBroadcastRunnable(this), 1000);
    }
}
