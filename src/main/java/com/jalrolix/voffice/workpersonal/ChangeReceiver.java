/*
 * Broadcast receiver for CardAssignActivity. Any broadcast it gets triggers the same steps,
 * regardless of the intent's contents.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * A signing failed ("sign_false"): the rows are drawn again and the sign button comes back.
 */
class ChangeReceiver extends BroadcastReceiver {
    final CardAssignActivity activity;

    ChangeReceiver(CardAssignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.taskAdapter.notifyDataSetChanged();
        // Both imgSign and its parent view are made visible, since either one hidden would keep
        // the sign button off screen.
        activity.imgSign.setVisibility(View.VISIBLE);
        ((View) activity.imgSign.getParent()).setVisibility(View.VISIBLE);
    }
}
