/*
 * Broadcast receiver tied to CardAssignActivity that ignores the intent's contents and calls
 * notifyDataSetChanged, so rows redraw from the data taskAdapter already holds, with no new
 * request.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A signing of the card ended without success ("broadsact_signCard"): the task rows are drawn
 * again so their sign state shows.
 */
class RefreshReceiver extends BroadcastReceiver {
    final CardAssignActivity activity;

    RefreshReceiver(CardAssignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.taskAdapter.notifyDataSetChanged();
    }
}
