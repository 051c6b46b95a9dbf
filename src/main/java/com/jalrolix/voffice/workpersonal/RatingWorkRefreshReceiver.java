/*
 * Broadcast receiver that only acts when the activity's isManager flag is set. It then redraws
 * both task lists and shows the sign-all button together with its parent view; otherwise a
 * broadcast changes nothing.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class RatingWorkRefreshReceiver extends BroadcastReceiver {

    private RatingWorkActivity activity;

    RatingWorkRefreshReceiver(RatingWorkActivity ratingWorkActivity) {
        this.activity = ratingWorkActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.isManager) {
            activity.monthAdapter.notifyDataSetChanged();
            activity.moreAdapter.notifyDataSetChanged();
            // The parent is also made visible below, because a hidden parent would keep the button
            // hidden.
            activity.signAllButton.setVisibility(View.VISIBLE);
            ((View) activity.signAllButton.getParent()).setVisibility(View.VISIBLE);
        }
    }
}
