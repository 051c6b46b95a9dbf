/*
 * Sends a tap on the back image to the activity's onBackPressed, so the tap also plays the closing
 * slide animation.
 */
package com.jalrolix.voffice.datausage;

import android.view.View;

class BackClickListener implements android.view.View.OnClickListener {

    final DataUsageActivity activity;

    BackClickListener(DataUsageActivity dataUsageActivity) {
        activity = dataUsageActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
