/*
 * Swaps the last-month header arrow between two drawables as that panel opens or closes, in the
 * same way as the current-month listener.
 */
package com.jalrolix.voffice.datausage;

import com.andexert.expandablelayout.library.OnExpandStateListener;
import com.jalrolix.voffice.mb.R;

class LastMonthToggleListener implements OnExpandStateListener {
    final DataUsageActivity activity;

    LastMonthToggleListener(DataUsageActivity dataUsageActivity) {
        activity = dataUsageActivity;
    }

    @Override
    public void onExpandStateChanged(boolean expanded) {
        if (expanded) {
            // lastArrow is set in initViews, before bindListeners attaches this listener.
            activity.lastArrow.setImageResource(R.drawable.ic_tru_black_06);
        } else {
            activity.lastArrow.setImageResource(R.drawable.ic_cong_black_03);
        }
    }
}
