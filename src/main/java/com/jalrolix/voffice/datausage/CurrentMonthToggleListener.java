/*
 * Swaps the current-month header arrow between two drawables as that panel opens or closes.
 */
package com.jalrolix.voffice.datausage;

import com.andexert.expandablelayout.library.OnExpandStateListener;
import com.jalrolix.voffice.mb.R;

class CurrentMonthToggleListener implements OnExpandStateListener {
    final DataUsageActivity activity;

    CurrentMonthToggleListener(DataUsageActivity dataUsageActivity) {
        activity = dataUsageActivity;
    }

    @Override
    public void onExpandStateChanged(boolean expanded) {
        if (expanded) {
            // Reads currentArrow from the activity; initViews assigns it before bindListeners
            // registers this listener.
            activity.currentArrow.setImageResource(R.drawable.ic_tru_black_06);
        } else {
            activity.currentArrow.setImageResource(R.drawable.ic_cong_black_03);
        }
    }
}
