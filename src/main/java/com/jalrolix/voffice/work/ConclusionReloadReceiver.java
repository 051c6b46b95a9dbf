/*
 * Sets refreshing and asks the fragment to re-fetch every shown row in one request when the reload
 * broadcast arrives.
 */
package com.jalrolix.voffice.work;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ConclusionReloadReceiver extends BroadcastReceiver {
    final ConclusionFragment fragment;

    ConclusionReloadReceiver(ConclusionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.refreshing = true;
        fragment.reloadFromServer();
    }
}
