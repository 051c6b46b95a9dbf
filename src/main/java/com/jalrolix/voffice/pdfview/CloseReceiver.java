/*
 * Broadcast receiver that finishes ViewPDFActivity on a received intent, but only when its signId
 * matches the value returned by workPersonalItem.a().
 */
package com.jalrolix.voffice.pdfview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CloseReceiver extends BroadcastReceiver {

    final ViewPDFActivity activity;

    CloseReceiver(ViewPDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The null check guards workPersonalItem; signId itself must be non-null, because
        // equalsIgnoreCase is called on it.
        if (activity.workPersonalItem != null && activity.signId.equalsIgnoreCase(activity.workPersonalItem.a())) {
            activity.finish();
        }
    }
}
